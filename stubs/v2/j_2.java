// Stand-in for Google Mobile Ads' shaded Futures callback listener (not served): hands a failed future's
// cause to the callback.
package v2;

import java.util.concurrent.ExecutionException;

import s3.s91;
import s3.sb0;

public class j_2 implements Runnable {
    private final s91<?> future;
    private final sb0 callback;

    public j_2(s91<?> future, sb0 callback) {
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            future.get();
        } catch (ExecutionException e) {
            callback.onFailure(e.getCause());
        } catch (InterruptedException e) {
            callback.onFailure(e);
        }
    }
}
