/*
 * Client-side stub for a remote loader interface. Each method packs its arguments in a fixed order
 * into a parcel from obtainParcel and sends it under a distinct transaction code with
 * transactAndRead. It then decodes the reply's single strong binder as an IObjectWrapper through
 * ObjectWrapperUtil, which also recycles the reply. The write order and the codes must match what
 * the remote side reads, or arguments land in the wrong slots.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import common.ObjectWrapperWriter;
import com.google.android.gms.dynamic.IObjectWrapper;
import internal.RemoteProxy;

public final class DynamiteLoaderProxy extends RemoteProxy {

    public final IObjectWrapper createModuleContext(IObjectWrapper iObjectWrapper, String s, int i) throws RemoteException {
        Parcel parcel = obtainParcel();
        ObjectWrapperWriter.writeStrongInterface(parcel, iObjectWrapper);
        parcel.writeString(s);
        parcel.writeInt(i);
        return ObjectWrapperUtil.unwrapFromParcel(transactAndRead(2, parcel));
    }

    public final IObjectWrapper createModuleContextWithVersion(IObjectWrapper iObjectWrapper, String s, int i) throws RemoteException {
        Parcel parcel = obtainParcel();
        ObjectWrapperWriter.writeStrongInterface(parcel, iObjectWrapper);
        parcel.writeString(s);
        parcel.writeInt(i);
        return ObjectWrapperUtil.unwrapFromParcel(transactAndRead(4, parcel));
    }

    /**
     * Same layout as the other context calls, plus a second wrapper written after the int, under
     * code 8.
     */
    public final IObjectWrapper createModuleContextWithFallback(IObjectWrapper iObjectWrapper, String s, int i, IObjectWrapper iObjectWrapper2) throws RemoteException {
        Parcel parcel = obtainParcel();
        ObjectWrapperWriter.writeStrongInterface(parcel, iObjectWrapper);
        parcel.writeString(s);
        parcel.writeInt(i);
        ObjectWrapperWriter.writeStrongInterface(parcel, iObjectWrapper2);
        return ObjectWrapperUtil.unwrapFromParcel(transactAndRead(8, parcel));
    }

    public final IObjectWrapper loadModule(IObjectWrapper iObjectWrapper, String s, boolean b, long l) throws RemoteException {
        Parcel parcel = obtainParcel();
        ObjectWrapperWriter.writeStrongInterface(parcel, iObjectWrapper);
        parcel.writeString(s);
        // The boolean goes on the wire as an int, 1 for true and 0 for false, followed by the
        // long.
        parcel.writeInt(b ? 1 : 0);
        parcel.writeLong(l);
        return ObjectWrapperUtil.unwrapFromParcel(transactAndRead(7, parcel));
    }

    public DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader",1);
    }
}
