package work.connect.w.feature.common.profile.profile.info.ui.info

import android.content.Context
import android.widget.Toast

/**
 * Shows a toast message on the screen.
 *
 * @param context The context used to show the toast.
 * @param message The message to be displayed.
 */
internal suspend fun showToast(context: Context, message: String) =
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
