/*
 * Resolves a SecureFlagPolicy to a Boolean. SecureOn gives true, SecureOff gives false, and
 * Inherit returns the caller's secureFlagDefault.
 */
package popup

import androidx.compose.ui.window.SecureFlagPolicy

fun SecureFlagPolicy.resolveSecureFlag(secureFlagDefault: Boolean): Boolean {
    return when (this) {
        SecureFlagPolicy.Inherit -> {
            secureFlagDefault
        }
        SecureFlagPolicy.SecureOn -> {
            true
        }
        SecureFlagPolicy.SecureOff -> {
            false
        }
    }
}
