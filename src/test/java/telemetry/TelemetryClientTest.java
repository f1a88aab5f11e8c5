/*
 * Exercises the telemetry client under Robolectric at three levels: the service interface built
 * over a raw binder, the service request the client hands to a broker, and the public log call
 * with no Play Services present. The test class itself is the connection callbacks given to the
 * client builder. The shared TelemetryData is checked by comparing its marshalled bytes before and
 * after a trip through a Parcel.
 */
package telemetry;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.*;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.internal.*;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TelemetryClientTest implements ConnectionCallbacks {
    private final Context context = RuntimeEnvironment.getApplication();
    private final TelemetryData data = new TelemetryData(3, Arrays.asList(new MethodInvocation(1, 2, 3, 4L, 5L, null, null, 6)));
    /**
     * Set inside the fake binder's onTransact; the test relies on the local Binder running
     * onTransact within the log call, so the value is there when the assertion runs.
     */
    private byte[] received;

    public void onConnected(Bundle hint) {}

    public void onConnectionSuspended(int cause) {}

    /**
     * Serialises any Parcelable with flags 0, so two objects can be compared by their marshalled
     * bytes rather than by equals.
     */
    private static byte[] bytes(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        return parcel.marshall();
    }

    @Test
    public void serviceDeliversDataToHost() throws Exception {
        Binder host = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel in, Parcel reply, int flags) {
                // The proxy must send transaction code 1 as a one-way call. It must write the
                // interface descriptor, then an int 1 for a non-null parcelable, then the data.
                // Re-marshalling what was read lets the test compare it with the original.
                assertEquals(1, code);
                assertEquals(IBinder.FLAG_ONEWAY, flags);
                in.enforceInterface(TelemetryServiceClient.DESCRIPTOR);
                assertEquals(1, in.readInt());
                received = bytes(TelemetryData.CREATOR.createFromParcel(in));
                return true;
            }
        };
        client(TelemetryLoggingOptions.builder().build()).createServiceInterface(host).log(data);
        assertArrayEquals(bytes(data), received);
    }

    /**
     * Builds the concrete service client through the builder with default client settings, the
     * main looper, this test as connection callbacks and a failure listener that ignores its
     * result.
     */
    private TelemetryServiceClient client(TelemetryLoggingOptions options) {
        return (TelemetryServiceClient) new TelemetryClientBuilder().buildClient(context, Looper.getMainLooper(),
                ClientSettings.createDefault(context), options, this, result -> {});
    }

    @Test
    public void loggingOptionsReachTheBrokersServiceRequest() {
        Bundle[] extras = new Bundle[1];
        IGmsServiceBroker.Stub broker = new IGmsServiceBroker.Stub() {
            @Override
            public void getService(IGmsCallbacks callbacks, GetServiceRequest request) {
                extras[0] = request.getExtraArgs();
            }
        };
        // Robolectric routes bindService for this component name to the fake broker, so connecting
        // reaches getService without Play Services installed.
        shadowOf((Application) context).setComponentNameAndServiceForBindService(
                new ComponentName("com.google.android.gms", "Broker"), broker);
        TelemetryServiceClient client = client(TelemetryLoggingOptions.builder().setApi("weights").build());
        // Once connected, getRemoteService makes the client send its GetServiceRequest; idling the
        // main looper runs the queued binding and callbacks so extras[0] is filled before the
        // assertion.
        client.connect(result -> client.getRemoteService(null, Collections.emptySet()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("weights", extras[0].getString("api"));
    }

    @Test
    public void logFailsCleanlyWithoutPlayServices() throws Exception {
        Task<Void> task = new TelemetryClient(context, TelemetryLoggingOptions.builder().build()).log(data);
        // log completes asynchronously; polling up to 1000 times at 10 ms allows about ten seconds
        // before the exception is checked.
        for (int i = 0; i < 1000 && !task.isComplete(); i++) Thread.sleep(10);
        assertTrue(task.getException() instanceof ApiException);
    }
}
