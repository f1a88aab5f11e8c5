package telemetry;

import android.content.Context;

import actions.TelemetryCallAction;

import apicalls.TaskCall;

import apis.ApiClientBase;
import apis.ApiDescriptor;

import featureregistry.RegisteredFeatures;

import features.ApiFeature;

import tasks.TaskHandle;

import telemetryapi.TelemetryLogger;
import telemetryapi.TelemetryOptions;

/**
 * API client for publishing telemetry data.
 */
public final class TelemetryClient extends ApiClientBase<TelemetryOptions> implements TelemetryLogger {
    /**
     * The descriptor is built once in the static block and shared by every client the constructor
     * creates.
     */
    public static final ApiDescriptor<TelemetryOptions> TELEMETRY_API;

    static {
        ApiDescriptor.ClientKey clientKey = new ApiDescriptor.ClientKey<>();
        TelemetryClientBuilder clientBuilder = new TelemetryClientBuilder();
        TELEMETRY_API = new ApiDescriptor<>("ClientTelemetry.API", clientBuilder, clientKey);
    }

    /**
     * Sends telemetryData as one call that requires the TELEMETRY feature.
     * autoResolveMissingFeatures is false, so the call does not ask for that feature to be
     * resolved first.
     */
    public final TaskHandle<Void> flushTelemetry(com.google.android.gms.common.internal.e_2 telemetryData) {
        TaskCall.Builder builder = new TaskCall.Builder<>();
        builder.features = new ApiFeature[]{RegisteredFeatures.TELEMETRY};
        builder.autoResolveMissingFeatures = false;
        builder.action = new TelemetryCallAction(telemetryData);
        return executeCall(2, builder.build());
    }

    public TelemetryClient(Context context, TelemetryOptions options) {
        super(context, TELEMETRY_API, options, ApiClientBase.Settings.DEFAULT_SETTINGS);
    }
}
