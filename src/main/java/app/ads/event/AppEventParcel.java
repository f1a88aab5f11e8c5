/*
 * Carries a boolean, an app-event listener and an extra binder across processes in the safe-parcel
 * format. The constructor turns the listener binder into a listener object, and writeToParcel
 * turns it back into a binder, so AppEventParcelCreator can rebuild the same three fields from the
 * parcel.
 */
package app.ads.event;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import internal.AppEventListener;
import internal.AppEventListenerProxy;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

@Deprecated
public final class AppEventParcel extends AbstractSafeParcelable {
    public final boolean flag;

    public final AppEventListener listener;

    public final IBinder extraBinder;

    /**
     * A null listener binder yields a null listener. When queryLocalInterface returns an
     * AppEventListener, the binder lives in this process and that object is used directly;
     * otherwise the binder is wrapped in AppEventListenerProxy, which forwards calls.
     */
    public AppEventParcel(boolean flag,
                           IBinder listenerBinder,
                           IBinder extraBinder) {
        this.flag=flag;
        AppEventListener eventListener;
        if(listenerBinder!=null) {
            IInterface localInterface = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            if(localInterface instanceof AppEventListener) {
                eventListener=(AppEventListener)localInterface;
            }
            else
                eventListener=new AppEventListenerProxy(listenerBinder);
        }
        else
            eventListener=null;
        listener=eventListener;
        this.extraBinder=extraBinder;
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, int i) {
        // Field ids 1 to 3 must match the cases in AppEventParcelCreator. With writeNull false, a
        // null listener or extra binder is left out, and the reader keeps its default of null.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, flag);
        SafeParcelWriter.writeIBinder(parcel, 2, listener == null ? null : listener.asBinder(), false);
        SafeParcelWriter.writeIBinder(parcel, 3, extraBinder, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    @RecentlyNonNull
    public static final Parcelable.Creator<AppEventParcel> CREATOR=new AppEventParcelCreator();
}
