/*
 * Play services client that binds to the client telemetry service through GmsClient. GmsClient
 * starts the service with the START action, uses the descriptor and wraps the returned binder
 * through createServiceInterface. The caller's TelemetryLoggingOptions travel with the service
 * request. Once connected, TelemetryCallAction sends data through Service.log.
 */
package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

/**
 * Connection to the client telemetry service of Play services.
 */
public final class TelemetryServiceClient extends GmsClient<TelemetryServiceClient.Service> {
    /**
     * Returned by getApiFeatures as the feature this API needs from Play services.
     */
    public static final Feature CLIENT_TELEMETRY = new Feature("CLIENT_TELEMETRY", 1L);

    /**
     * Shared by getServiceDescriptor and the interface token in log, so the two always match.
     */
    static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";

    private final TelemetryLoggingOptions options;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryLoggingOptions options,
            ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        this.options = options;
    }

    /** The caller's logging options go to the service as the request's extra arguments. */
    @Override
    protected Bundle getGetServiceRequestExtraArgs() {
        return options.zaa();
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected String getServiceDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    protected Service createServiceInterface(IBinder binder) {
        // Called with the service binder once it arrives; the wrapper only keeps the binder.
        return new Service(binder);
    }

    @Override
    public Feature[] getApiFeatures() {
        return new Feature[]{CLIENT_TELEMETRY};
    }

    @Override
    public int getMinApkVersion() {
        return 203390000;
    }

    @Override
    protected boolean getUseDynamicLookup() {
        return true;
    }

    /** The service's interface: it delivers telemetry data over the binder in one oneway call. */
    public static final class Service implements IInterface {
        private final IBinder remote;

        Service(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        /**
         * The parcel holds the interface token, then 1 to mark a present parcelable, then the data
         * itself.
         */
        public void log(TelemetryData data) throws RemoteException {
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeInterfaceToken(DESCRIPTOR);
                parcel.writeInt(1);
                data.writeToParcel(parcel, 0);
                // Transaction code 1 with FLAG_ONEWAY: there is no reply parcel, and the call
                // returns without waiting for the service.
                remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
            } finally {
                // The finally returns the parcel to the pool even when writing or transact throws.
                parcel.recycle();
            }
        }
    }
}
