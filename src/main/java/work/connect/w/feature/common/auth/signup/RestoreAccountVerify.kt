/*
 * Starts the email or phone restore flow in a new coroutine, chosen by the current auth type; any
 * other type does nothing.
 */
package work.connect.w.feature.common.auth.signup

import work.connect.w.feature.common.auth.common.ui.data.AuthType
import kotlinx.coroutines.launch

fun SignUpScreenViewModel.restoreAccountVerify() {
    when (authTypeFlow.value) {
        AuthType.ByEmail -> launch { restoreAccountEmailVerify() }
        AuthType.ByPhone -> launch { restoreAccountPhoneVerify() }
        else -> {}
    }
}
