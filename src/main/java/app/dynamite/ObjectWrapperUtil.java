/*
 * Reads one strong binder from a reply, converts it to IObjectWrapper, then recycles the parcel
 * for good.
 */
package app.dynamite;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class ObjectWrapperUtil {
    public static IObjectWrapper unwrapFromParcel(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }
}
