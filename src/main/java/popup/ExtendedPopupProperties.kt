/*
 * Immutable popup options with these defaults: a back press does not dismiss, an outside click
 * does, the popup is focusable and clipped, it uses custom insets, it does not fill the screen,
 * and it inherits the secure flag.
 */
package popup

import androidx.compose.ui.window.SecureFlagPolicy

internal class ExtendedPopupProperties(
    val dismissOnBack: Boolean = false,
    val dismissOnClickOutside: Boolean = true,
    val focusable: Boolean = true,
    val securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
    val clippingEnabled: Boolean = true,
    val useCustomInsets: Boolean = true,
    val fillScreen: Boolean = false,
) {

    /**
     * Compares all seven fields by value, since a plain class would otherwise be equal only to
     * itself.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtendedPopupProperties) return false
        if (dismissOnBack != other.dismissOnBack) return false
        if (dismissOnClickOutside != other.dismissOnClickOutside) return false
        if (focusable != other.focusable) return false
        if (securePolicy != other.securePolicy) return false
        if (clippingEnabled != other.clippingEnabled) return false
        if (useCustomInsets != other.useCustomInsets) return false
        return fillScreen == other.fillScreen
    }

    /**
     * Covers the same seven fields as equals, so equal instances always produce equal hashes.
     */
    override fun hashCode(): Int {
        // dismissOnClickOutside seeds the hash and is mixed in again in its own slot
        var result = dismissOnClickOutside.hashCode()
        result = 31 * result + dismissOnBack.hashCode()
        result = 31 * result + dismissOnClickOutside.hashCode()
        result = 31 * result + focusable.hashCode()
        result = 31 * result + securePolicy.hashCode()
        result = 31 * result + clippingEnabled.hashCode()
        result = 31 * result + useCustomInsets.hashCode()
        result = 31 * result + fillScreen.hashCode()
        return result
    }
}
