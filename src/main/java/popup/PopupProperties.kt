/*
 * Immutable popup options whose defaults dismiss on back press and on outside click, inherit the
 * secure flag and use the platform default width. Equality is by value over all four fields.
 */
package popup

import androidx.compose.ui.window.SecureFlagPolicy

internal class PopupProperties(
    val dismissOnBack: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
    val securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
    val usePlatformDefaultWidth: Boolean = true,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopupProperties) return false
        if (dismissOnBack != other.dismissOnBack) return false
        if (dismissOnClickOutside != other.dismissOnClickOutside) return false
        if (securePolicy != other.securePolicy) return false
        return usePlatformDefaultWidth == other.usePlatformDefaultWidth
    }

    /**
     * Hashes the four fields in constructor order, which stays consistent with equals.
     */
    override fun hashCode(): Int {
        var result = dismissOnBack.hashCode()
        result = 31 * result + dismissOnClickOutside.hashCode()
        result = 31 * result + securePolicy.hashCode()
        result = 31 * result + usePlatformDefaultWidth.hashCode()
        return result
    }
}
