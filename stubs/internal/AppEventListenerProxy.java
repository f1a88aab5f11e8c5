// Stand-in for Google Mobile Ads' Binder proxy of the app event listener (GMA is not served).
package internal;

import android.os.IBinder;

public class AppEventListenerProxy extends RemoteProxy implements AppEventListener {
    public AppEventListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IAppEventListener", 1);
    }
}
