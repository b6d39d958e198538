/*
 * Publishes the chosen AuthType on authTypeMutable from a coroutine, and restoreAccountVerify
 * later reads it to pick email or phone.
 */
package work.connect.w.feature.common.auth.signin.view

import kotlinx.coroutines.launch
import work.connect.w.feature.common.auth.common.ui.data.AuthType

internal fun SignInScreenViewModel.setAuthType(authType: AuthType) {
    launch(ioDispatcher) {
        authTypeMutable.emit(value = authType)
    }
}
