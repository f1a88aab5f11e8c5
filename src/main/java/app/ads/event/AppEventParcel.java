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

/**
 * Carries a flag, an event listener and an extra binder across processes. Field ids 1 to 3 must
 * match AppEventParcelCreator.
 */
@Deprecated
public final class AppEventParcel extends AbstractSafeParcelable {
    public final boolean flag;

    public final AppEventListener listener;

    public final IBinder extraBinder;

    public AppEventParcel(boolean flag,
                           IBinder binder1,
                           IBinder binder2) {
        this.flag=flag;
        AppEventListener apep;
        // A null listener binder leaves listener null, and writeToParcel then passes null for
        // field 2.
        if(binder1!=null) {
            // In the same process the binder returns its local listener directly. Otherwise the
            // binder is wrapped in a proxy that forwards calls over it.
            IInterface i = binder1.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            if(i instanceof AppEventListener) {
                apep=(AppEventListener)i;
            }
            else
                apep=new AppEventListenerProxy(binder1);
        }
        else
            apep=null;
        listener=apep;
        extraBinder=binder2;
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        boolean flag = this.flag;
        // header of field 1 with a size of 4 bytes
        parcel.writeInt(262145);
        parcel.writeInt(flag ? 1 : 0);
        // Sends the listener's binder rather than the object, so the receiver reaches the same
        // endpoint.
        SafeParcelWriter.writeIBinder(parcel, 2, listener == null ? null : listener.asBinder(), false);
        SafeParcelWriter.writeIBinder(parcel, 3, extraBinder, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    @RecentlyNonNull
    public static final Parcelable.Creator<AppEventParcel> CREATOR=new AppEventParcelCreator();
}
