/*
 * Task that, on run, hands the callback to the service: mode 0 requests the cached app instance
 * id, and any other mode requests the current screen class. If the task fails instead, fail sends
 * null to the callback in every mode.
 */
package app.measurement;

import java.util.Objects;

public final class RemoteCallTask extends SdkTask {

    public final int mode;
    public final MeasurementSdk owner;
    public final BundleReceiver callback;

    public RemoteCallTask(MeasurementSdk owner, BundleReceiver callback, int mode) {
        super(owner, true);
        this.mode = mode;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        MeasurementSdk owner = this.owner;
        switch (this.mode) {
            default: {
                MeasurementService service = owner.service;
                // Throws NullPointerException when the owner has no service at run time.
                Objects.requireNonNull(service, "null reference");
                service.getCurrentScreenClass(callback);
                break;
            }
            case 0:
                MeasurementService service2 = owner.service;
                Objects.requireNonNull(service2, "null reference");
                service2.getCachedAppInstanceId(callback);
        }
    }

    @Override
    public final void fail() {
        switch (mode) {
            default:
                callback.onResult(null);
                break;
            case 0:
                callback.onResult(null);
        }
    }
}
