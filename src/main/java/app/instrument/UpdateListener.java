/*
 * Gives two captured objects two uses. As a holder callback, it records each dropped-event count
 * in the scheduler's sink with an invalid-payload reason. As a state listener, it receives update
 * information and starts an update through the manager for the activity when updates are available
 * and pending info exists.
 */
package app.instrument;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.Map;

import scheduling.Scheduler;

import sync.Holder;

import tasks.StateListener;

import update.AppUpdateInfo;
import update.AppUpdateManager;
import update.AppUpdateOptions;

import work.connect.w.MainActivity;

public final class UpdateListener implements Holder.Callback, StateListener {

    /**
     * Despite its name, run() uses this as the Scheduler.
     */
    public final Object appUpdateManager;

    /**
     * Despite its name, run() uses this as a map from key to dropped count.
     */
    public final Object activity;

    public UpdateListener(Object appUpdateManager, Object activity) {
        this.appUpdateManager = appUpdateManager;
        this.activity = activity;
    }

    @Override
    public Object run() {
        Scheduler scheduler = (Scheduler) appUpdateManager;
        Map<String, Integer> droppedMetadata = (Map<String, Integer>) activity;
        for (Map.Entry<String, Integer> entry : droppedMetadata.entrySet()) {
            // Records one entry per map key, using that key's count.
            scheduler.sink.record(entry.getValue().intValue(), LogEventDropped.Reason.INVALID_PAYLOD, entry.getKey());
        }
        return null;
    }

    @Override
    public void onUpdateState(Object updateState) {
        boolean hasPending;
        AppUpdateManager appUpdateManager = (AppUpdateManager) this.appUpdateManager;
        MainActivity mainActivity = (MainActivity) this.activity;
        AppUpdateInfo availability = (AppUpdateInfo) updateState;
        int defaultValue = MainActivity.defaultValue;

        // Start the update flow when an update is available and its options are allowed.
        boolean hasUpdate = availability.updateAvailability == 2;
        // Only the availability value 2 goes on to check pending info.
        if (hasUpdate) {
            AppUpdateOptions options = AppUpdateOptions.defaultOptions(1);
            // An update starts only when pending info exists for the default options built with 1.
            if (availability.getPendingInfo(options) != null) {
                hasPending = true;
            } else {
                hasPending = false;
            }
        } else {
            hasPending = false;
        }
        if (hasPending) {
            int code = 11;
            int args = 1;
            // Passes the update info, 1, the activity and 11 to the manager.
            appUpdateManager.startUpdate(availability, args, mainActivity, code);
        }
    }

}
