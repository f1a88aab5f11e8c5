// Stand-in for Google Mobile Ads' client app state (not served): the context and version info for the crash reporter.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class o1_2 {
    public Context e;
    public Object f;
}
