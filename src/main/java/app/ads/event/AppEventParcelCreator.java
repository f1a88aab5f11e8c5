/*
 * Rebuilds an AppEventParcel from the layout written by its writeToParcel. Fields may arrive in
 * any order, and absent ones keep their defaults of false and null.
 */
package app.ads.event;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AppEventParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        IBinder listenerBinder=null;
        IBinder extraBinder=null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each field header hold the field id, hence the char cast. Unknown
            // ids are skipped by their recorded size, so a parcel with extra fields still parses.
            switch ((char)header) {
                case 1:
                    flag=SafeParcelReader.readBoolean(parcel, header);
                break;
                case 2:
                    listenerBinder=SafeParcelReader.readIBinder(parcel, header);
                break;
                case 3:
                    extraBinder=SafeParcelReader.readIBinder(parcel, header);
                break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AppEventParcel(flag,listenerBinder,extraBinder);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AppEventParcel[i];
    }
}
