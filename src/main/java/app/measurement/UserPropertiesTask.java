/*
 * Task that, on run, forwards the app id, origin, internal flag and callback to the service's
 * getUserProperties. On failure it reports null to the callback instead.
 */
package app.measurement;

import java.util.Objects;

public final class UserPropertiesTask extends SdkTask {

    public final String appId;
    public final String origin;
    public final boolean includeInternal;
    public final BundleReceiver callback;
    public final MeasurementSdk owner;

    public UserPropertiesTask(MeasurementSdk owner, String appId, String origin, boolean includeInternal, BundleReceiver callback) {
        super(owner, true);
        this.owner = owner;
        this.appId = appId;
        this.origin = origin;
        this.includeInternal = includeInternal;
        this.callback = callback;
    }

    @Override
    public final void run() {
        MeasurementSdk owner = this.owner;
        MeasurementService service = owner.service;
        // Throws NullPointerException when the owner has no service at run time.
        Objects.requireNonNull(service, "null reference");
        service.getUserProperties(appId, origin, includeInternal, callback);
    }

    @Override
    public final void fail() {
        callback.onResult(null);
    }
}
