package app.instrument

import android.app.Activity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Starts the immediate update flow when Play reports an available update whose immediate type is
 * allowed.
 */
class UpdateListener(
    private val appUpdateManager: AppUpdateManager,
    private val activity: Activity,
) : OnSuccessListener<AppUpdateInfo> {

    /**
     * Play calls this with the current update info. When no update is available or the immediate
     * type is disallowed, nothing happens and the app keeps running.
     */
    override fun onSuccess(availability: AppUpdateInfo) {
        // Start the update flow when an update is available and its options are allowed.
        val hasPending = availability.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            availability.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
        // The outcome of the flow comes back to the activity's onActivityResult under request code
        // 11.
        if (hasPending) {
            // The flow uses request code 11 and update type 1, matching the options checked above.
            appUpdateManager.startUpdateFlowForResult(availability, AppUpdateType.IMMEDIATE, activity, 11)
        }
    }
}
