/*
 * Task queued on a MeasurementSdk that, when run, passes its name and value to the service's
 * logHealthData with code 5. The value and two nulls are each wrapped in a ValueWrapper.
 */
package app.measurement;

import java.util.Objects;

import wrapper.ValueWrapper;

public final class LogHealthDataTask extends SdkTask {

    public final String name;
    public final Object value;
    public final MeasurementSdk owner;

    public LogHealthDataTask(MeasurementSdk owner, String name, Object value) {
        super(owner, false);
        this.owner = owner;
        this.name = name;
        this.value = value;
    }

    @Override
    public final void run() {
        MeasurementSdk owner = this.owner;
        MeasurementService service = owner.service;
        // Throws NullPointerException if the owner has no service at run time.
        Objects.requireNonNull(service, "null reference");
        String str = name;
        Object obj = this.value;
        service.logHealthData(5, str, new ValueWrapper(obj), new ValueWrapper(null), new ValueWrapper(null));
    }
}
