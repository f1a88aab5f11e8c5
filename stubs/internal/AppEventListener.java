// Stand-in for Google Mobile Ads' app event listener Binder interface (GMA is not served).
package internal;

import android.os.IInterface;

public interface AppEventListener extends IInterface {}
