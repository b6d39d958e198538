package util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

/**
 * Opens the user's e-mail app, so the confirmation mail can be read; nothing happens when the
 * device has none.
 */
fun openEmailApp(context: Context) {
    // CATEGORY_APP_EMAIL opens the mail app itself, not a compose screen. NEW_TASK lets a
    // non-activity context start it.
    val intent = Intent(Intent.ACTION_MAIN)
        .addCategory(Intent.CATEGORY_APP_EMAIL)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // No e-mail app installed.
    }
}
