/*
 * Client-side stub for a second loader interface. Both calls write a wrapper, a string, an int and
 * a second wrapper in that order, and differ only in transaction code, 2 or 3. Replies are decoded
 * to an IObjectWrapper and recycled by ObjectWrapperUtil.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import common.ObjectWrapperWriter;
import com.google.android.gms.dynamic.IObjectWrapper;
import internal.RemoteProxy;

public final class DynamiteLoaderV2Proxy extends RemoteProxy {

    public final IObjectWrapper createModuleContext(IObjectWrapper iObjectWrapper, String s, int i, IObjectWrapper iObjectWrapper2) throws RemoteException {
        Parcel parcel = obtainParcel();
        ObjectWrapperWriter.writeStrongInterface(parcel, iObjectWrapper);
        parcel.writeString(s);
        parcel.writeInt(i);
        ObjectWrapperWriter.writeStrongInterface(parcel, iObjectWrapper2);
        return ObjectWrapperUtil.unwrapFromParcel(transactAndRead(2, parcel));
    }

    public final IObjectWrapper createModuleContextWithVersion(IObjectWrapper iObjectWrapper, String s, int i, IObjectWrapper iObjectWrapper2) throws RemoteException {
        Parcel parcel = obtainParcel();
        ObjectWrapperWriter.writeStrongInterface(parcel, iObjectWrapper);
        parcel.writeString(s);
        parcel.writeInt(i);
        ObjectWrapperWriter.writeStrongInterface(parcel, iObjectWrapper2);
        return ObjectWrapperUtil.unwrapFromParcel(transactAndRead(3, parcel));
    }

    /**
     * The descriptor string names the remote interface that this proxy addresses.
     */
    public DynamiteLoaderV2Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2",1);
    }
}
