/*
 * Drives DynamiteLoaderProxy and DynamiteLoaderV2Proxy against a local Binder. The Binder reads
 * each transaction back and replies with a string of the code and the arguments. Each assertion
 * thereby pins one method's transaction code and argument order.
 */
package app.dynamite;

import static com.google.android.gms.dynamic.ObjectWrapper.unwrap;
import static org.junit.Assert.assertEquals;

import android.os.*;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamiteLoaderProxyTest {
    private final IObjectWrapper context = ObjectWrapper.wrap("ctx"), fallback = ObjectWrapper.wrap("fb");

    /** Plays Play services' loader: answers with the code and arguments it got. */
    private Binder host(String name) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // The call fails unless the proxy wrote the token for this interface name.
                data.enforceInterface("com.google.android.gms.dynamite." + name);
                // Every call starts with a wrapped context, a module name and an int, read in that
                // order.
                String call = code + " " + read(data) + " " + data.readString() + " " + data.readInt();
                // Code 8 of the first loader and every V2 call carry a wrapped fallback after the
                // int; code 7 carries a long instead.
                if (code == 8 || name.endsWith("V2")) call += " " + read(data);
                if (code == 7) call += " " + data.readLong();
                // The reply follows the AIDL layout: an empty exception header, then the result
                // binder.
                reply.writeNoException();
                reply.writeStrongBinder(ObjectWrapper.wrap(call).asBinder());
                return true;
            }
        };
    }

    private static Object read(Parcel data) {
        return unwrap(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
    }

    @Test
    public void loaderSendsCodesAndArguments() throws Exception {
        DynamiteLoaderProxy loader = new DynamiteLoaderProxy(host("IDynamiteLoader"));
        assertEquals("2 ctx m 1", unwrap(loader.createModuleContext(context, "m", 1)));
        assertEquals("4 ctx m 2", unwrap(loader.createModuleContextWithVersion(context, "m", 2)));
        assertEquals("8 ctx m 3 fb", unwrap(loader.createModuleContextWithFallback(context, "m", 3, fallback)));
        // The boolean true goes over as the int 1, followed by the long 9.
        assertEquals("7 ctx m 1 9", unwrap(loader.loadModule(context, "m", true, 9L)));
    }

    @Test
    public void loaderV2SendsCodesAndArguments() throws Exception {
        DynamiteLoaderV2Proxy loader = new DynamiteLoaderV2Proxy(host("IDynamiteLoaderV2"));
        assertEquals("2 ctx m 1 fb", unwrap(loader.createModuleContext(context, "m", 1, fallback)));
        // The V2 loader uses code 3 for the versioned call, with the fallback last.
        assertEquals("3 ctx m 0 fb", unwrap(loader.createModuleContextWithVersion(context, "m", 0, fallback)));
    }
}
