/*
 * Remote call that runs once the telemetry client is connected: it sends the stored TelemetryData
 * through the client's service binder, then completes the task with a null result.
 */
package actions;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

import telemetry.TelemetryServiceClient;

/**
 * Sends the telemetry data through the connected service, then completes the task.
 */
public final class TelemetryCallAction implements RemoteCall<TelemetryServiceClient, TaskCompletionSource<Void>> {
    private final TelemetryData telemetryData;

    public TelemetryCallAction(TelemetryData telemetryData) {
        this.telemetryData = telemetryData;
    }

    @Override
    public void accept(TelemetryServiceClient client, TaskCompletionSource<Void> result) throws RemoteException {
        client.getService().log(telemetryData);
        // Reached only after log returns. The oneway transact does not wait for the service, so
        // this marks the data as sent, not processed.
        result.setResult(null);
    }
}
