/*
 * Round-trips AppEventParcel and FlagBinderParcel through real parcels under Robolectric. It
 * checks what the creators rebuild, including a field the reader does not know.
 */
package app.ads.event;

import static com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.*;
import static org.junit.Assert.*;

import android.os.*;

import internal.AppEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppEventParcelTest {
    private final Binder listenerBinder = new Binder(), extra = new Binder();

    /**
     * Writes the value and rewinds to position 0; without the rewind, the creator would start
     * reading at the end of the data.
     */
    private static Parcel written(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    private static AppEventParcel readBack(AppEventParcel value) {
        return AppEventParcel.CREATOR.createFromParcel(written(value));
    }

    @Test
    public void readsBackOverProxyLocalOrNullListener() {
        AppEventParcel back = readBack(new AppEventParcel(true, listenerBinder, extra));
        assertTrue(back.flag);
        // With no local interface attached, the listener is a wrapper whose asBinder is the same
        // binder that was written.
        assertSame(listenerBinder, back.listener.asBinder());
        assertSame(extra, back.extraBinder);
        // A null listener binder reads back as a null listener.
        assertNull(readBack(new AppEventParcel(true, null, extra)).listener);

        AppEventListener local = () -> listenerBinder;
        // Once the binder carries the listener interface under this descriptor, reading back
        // yields that local object itself, not a wrapper.
        listenerBinder.attachInterface(local, "com.google.android.gms.ads.internal.client.IAppEventListener");
        assertSame(local, readBack(new AppEventParcel(true, listenerBinder, null)).listener);
    }

    @Test
    public void skipsUnknownField() {
        Parcel parcel = Parcel.obtain();
        int header = beginObjectHeader(parcel);
        writeBoolean(parcel, 1, true);
        // Field 4 is unknown to AppEventParcel; the reader must skip it and still reach field 3.
        writeInt(parcel, 4, 7);
        writeIBinder(parcel, 3, extra, false);
        finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        AppEventParcel back = AppEventParcel.CREATOR.createFromParcel(parcel);
        assertTrue(back.flag);
        assertSame(extra, back.extraBinder);
    }

    @Test
    public void flagBinderParcelReadsBack() {
        FlagBinderParcel back = FlagBinderParcel.CREATOR.createFromParcel(written(new FlagBinderParcel(false, extra)));
        assertFalse(back.flag);
        assertSame(extra, back.binder);
    }
}
