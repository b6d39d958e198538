/*
 * Emits the new auth type while the fields are cleared in a separately launched coroutine.
 */
package work.connect.w.feature.common.auth.signup

import work.connect.w.feature.common.auth.common.ui.data.AuthType
import kotlinx.coroutines.launch

internal suspend fun SignUpScreenViewModel.setAuthType(type: AuthType) {
    launch { clearFieldsValue() }
    authType.emit(type)
}
