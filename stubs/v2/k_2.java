// Stand-in for Google Mobile Ads' AdDebugLogUpdater (not served): there is no ad server to ask, so the
// update task fails at once and the logging state stays as it is.
package v2;

import android.content.Context;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import s3.s91;

public class k_2 {
    public k_2(Context context) {
    }

    public s91<Void> b() {
        Task task = new Task();
        task.completeExceptionally(new IllegalStateException("No ad server"));
        return task;
    }

    static class Task extends CompletableFuture<Void> implements s91<Void> {
        @Override
        public void b(Runnable listener, Executor executor) {
            whenCompleteAsync((v, t) -> listener.run(), executor);
        }
    }
}
