// Stand-in for Google Mobile Ads' crash reporter (not served): logs each reported exception with its tag.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class d1_2 {
    public static d1_2 c(Context context, Object versionInfo) {
        return new d1_2();
    }

    public void b(Throwable exception, String tag) {
        Log.e("Ads", tag, exception);
    }
}
