// Stand-in for Play services' Parcel helper that writes an interface as its binder (basement, obfuscated name).
package common;

import android.os.IInterface;
import android.os.Parcel;

public final class ObjectWrapperWriter {
    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
