package telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

/**
 * Extension of the client builder to provide the creation
 * of type-specific clients for telemetry usage.
 */
public final class TelemetryClientBuilder extends Api.AbstractClientBuilder {
    /**
     * The options are cast to TelemetryLoggingOptions. Any other type passed through the descriptor that
     * uses this builder throws ClassCastException.
     */
    @Override
    public final Api.Client buildClient(
            Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings clientSettings, Object options,
            ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        TelemetryLoggingOptions telemetryOptions = (TelemetryLoggingOptions) options;
        return new TelemetryServiceClient(context, looper, clientSettings, telemetryOptions, connectionCallbacks, connectionFailedListener);
    }
}
