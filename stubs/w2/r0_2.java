// Stand-in for Google Mobile Ads' internal logging utility (not served): writes to android.util.Log.
package w2;

import android.util.Log;

public final class r0_2 {
    public static void f(String msg) {
        Log.e("Ads", msg);
    }

    public static void h(String msg) {
        Log.i("Ads", msg);
    }

    public static void j(String msg, Throwable t) {
        Log.w("Ads", msg, t);
    }
}
