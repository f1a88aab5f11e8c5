// Stand-in for Google Mobile Ads' client singleton (not served): holds the client app state.
package u2;

import com.google.android.gms.internal.ads.o1_2;

public final class n_2 {
    public static final n_2 B = new n_2();

    public final o1_2 g = new o1_2();
}
