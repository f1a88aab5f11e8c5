/*
 * Sends a boolean and a binder across processes in the safe-parcel format as field ids 1 and 2.
 * The creator in CREATOR must read those same ids back.
 */
package app.ads.event;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class FlagBinderParcel extends AbstractSafeParcelable {

    public final boolean flag;

    public final IBinder binder;

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, flag);
        // With writeNull false, a null binder is left out of the parcel, and the reader keeps its
        // default.
        SafeParcelWriter.writeIBinder(parcel, 2, binder, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public FlagBinderParcel(boolean flag, IBinder binder) {
        this.flag = flag;
        this.binder = binder;
    }

    @RecentlyNonNull
    public static final Parcelable.Creator<FlagBinderParcel> CREATOR = new FlagBinderParcelCreator();

}
