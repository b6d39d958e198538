/*
 * Restores an account from OAuth tokens on the IO dispatcher, then turns the outcome into
 * navigation or an error dialog. restoreAccountByOAuthResult gathers the tokens and calls the use
 * case. This function only reacts to the Result2 it gets back, emitting on navigationCommands when
 * a user is returned and opening an error dialog with the mapped cause otherwise.
 */
package work.connect.w.feature.common.auth.signin.view

import kotlinx.coroutines.launch
import android.content.Context
import app.navigation2.EntryFlow
import app.result2.Result2
import util.ObjectUtils
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.core.navigation.command.NavigationCommand

internal fun SignInScreenViewModel.restoreAccountByOAuth(context: Context) = launch(ioDispatcher) {
    when (val result = restoreAccountByOAuthResult(context = context)) {
        is Result2.Success -> {
            val user = result.value

            // Customer and Specialist both lead into the session flow, and the branch depends only
            // on the restored user's role.
            when (user.role) {
                UserRoleEntity.Customer -> {
                    navigationCommands.emit(
                        NavigationCommand.NavigateTo(EntryFlow.SessionFlow)
                    )
                }
                UserRoleEntity.Specialist -> {
                    navigationCommands.emit(
                        NavigationCommand.NavigateTo(EntryFlow.SessionFlow)
                    )
                }
                UserRoleEntity.Guest -> {

                }
            }
        }
        is Result2.Failure -> openErrorDialog(errorInfo = ObjectUtils.toFailureCause(result.cause))
    }
}
