/*
 * Routes the restore verification step to the email or phone variant based on the current authType
 * value. Each variant launches its own coroutine.
 */
package work.connect.w.feature.common.auth.signin.view

import kotlinx.coroutines.launch
import work.connect.w.feature.common.auth.common.ui.data.AuthType

internal fun SignInScreenViewModel.restoreAccountVerify() {
    launch(ioDispatcher) {
        when (authType.value) {
            AuthType.ByEmail -> {
                restoreAccountEmailVerify()
            }
            AuthType.ByPhone -> {
                restoreAccountPhoneVerify()
            }
        }
    }
}
