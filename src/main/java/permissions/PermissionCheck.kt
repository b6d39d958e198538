package permissions

import android.content.Context
import androidx.core.content.ContextCompat

/** Whether the app holds a permission (PackageManager.PERMISSION_GRANTED or _DENIED). */
object PermissionCheck {
    /**
     * Only PackageManager.PERMISSION_GRANTED means the permission is held.
     */
    fun checkSelfPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)
}
