/*
 * Rebuilds a FlagBinderParcel from a SafeParcel-encoded parcel. It reads one field header at a
 * time up to the object's end, then checks that the position lands exactly there.
 */
package app.ads.event;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FlagBinderParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        IBinder binder = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps the header's low 16 bits, where SafeParcel stores the field id. Field
            // 1 is the flag and field 2 the binder.
            switch ((char)header) {
                case 1:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                break;
                case 2:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                break;
                default:
                    // Unknown ids are skipped by their encoded size, so parcels carrying extra
                    // fields still read.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // A field that never appeared keeps its default, false or null.
        return new FlagBinderParcel(flag, binder);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FlagBinderParcel[i];
    }
}
