/*
 * Sets requestStateMutable to Idle in a new viewModelScope coroutine; the caller never suspends
 * for it.
 */
package work.connect.w.feature.common.auth.signin.view

import androidx.lifecycle.viewModelScope
import app.result.ViewState
import kotlinx.coroutines.launch

internal fun SignInScreenViewModel.switchToDefaultState() {
    viewModelScope.launch {
        requestStateMutable.value = ViewState.Idle
    }
}
