// Stand-in for Google Mobile Ads' internal executors (not served): f runs tasks on the calling thread.
package s3;

import java.util.concurrent.Executor;

public final class v20 {
    public static final Executor f = Runnable::run;
}
