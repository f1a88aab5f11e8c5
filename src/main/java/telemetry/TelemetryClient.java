/*
 * Client for sending telemetry records through a Google Play services API built from
 * TelemetryClientBuilder. log wraps a record in a TaskApiCall that requires the client-telemetry
 * feature. It submits that call as a best-effort write and returns its Task.
 */
package telemetry;

import android.content.Context;

import actions.TelemetryCallAction;

import com.google.android.gms.common.api.internal.TaskApiCall;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.Feature;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

/**
 * API client for publishing telemetry data.
 */
public final class TelemetryClient extends GoogleApi<TelemetryLoggingOptions> implements TelemetryLoggingClient {
    public static final Api<TelemetryLoggingOptions> TELEMETRY_API;

    static {
        // Built once when the class loads, so every TelemetryClient shares this descriptor, whose
        // builder creates TelemetryServiceClient instances.
        Api.ClientKey clientKey = new Api.ClientKey<>();
        TelemetryClientBuilder clientBuilder = new TelemetryClientBuilder();
        TELEMETRY_API = new Api<>("ClientTelemetry.API", clientBuilder, clientKey);
    }

    public final Task<Void> log(com.google.android.gms.common.internal.TelemetryData telemetryData) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(new Feature[]{TelemetryServiceClient.CLIENT_TELEMETRY});
        // With auto-resolution off, no update is attempted when the service lacks the required
        // feature.
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new TelemetryCallAction(telemetryData));
        return doBestEffortWrite(builder.build());
    }

    public TelemetryClient(Context context, TelemetryLoggingOptions options) {
        super(context, TELEMETRY_API, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
