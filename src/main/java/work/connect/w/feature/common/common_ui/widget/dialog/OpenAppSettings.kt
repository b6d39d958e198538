package work.connect.w.feature.common.common_ui.widget.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the system settings page of this app, where the user can grant what a dialog asked for.
 */
fun openAppSettings(context: Context) {
    // FLAG_ACTIVITY_NEW_TASK lets this start from any Context. Without it, a non-activity context
    // throws when starting an activity.
    context.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
