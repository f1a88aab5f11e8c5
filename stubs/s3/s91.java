// Stand-in for Google Mobile Ads' shaded ListenableFuture (not served): b adds a listener.
package s3;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface s91<V> extends Future<V> {
    void b(Runnable listener, Executor executor);
}
