package telemetry;

import android.content.Context;
import android.os.Looper;

import apicalls.ConnectionFailureListener;
import apicalls.ConnectionStateCallbacks;
import apis.ApiDescriptor;
import telemetryapi.TelemetryOptions;

/**
 * Extension of the client builder to provide the creation
 * of type-specific clients for telemetry usage.
 */
public final class TelemetryClientBuilder extends ApiDescriptor.ClientBuilder {
    /**
     * The options are cast to TelemetryOptions. Any other type passed through the descriptor that
     * uses this builder throws ClassCastException.
     */
    @Override
    public final ApiDescriptor.Client buildClient(
            Context context, Looper looper, com.google.android.gms.common.internal.b_2 clientSettings, Object options,
            ConnectionStateCallbacks connectionCallbacks, ConnectionFailureListener connectionFailedListener) {
        TelemetryOptions telemetryOptions = (TelemetryOptions) options;
        return new TelemetryServiceClient(context, looper, clientSettings, telemetryOptions, connectionCallbacks, connectionFailedListener);
    }
}
