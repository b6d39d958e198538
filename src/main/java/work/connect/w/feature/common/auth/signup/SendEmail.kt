/*
 * Sends the signup verification email for the selected user role and, on success, navigates to the
 * confirm-email screen before publishing the Success outcome.
 */
package work.connect.w.feature.common.auth.signup

import util.ObjectUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.result.Outcome
import app.result2.Result2
import app.navigation.screens2.ScreenRoute
import work.connect.w.core.navigation.command.NavigationCommand

suspend fun SignUpScreenViewModel.sendEmail(scope: CoroutineScope) {
    // A failed role lookup throws through await before requestState is ever set to Loading.
    val userRoleDeferred = scope.async { sendEmailUserRole() }
    val userRole = userRoleDeferred.await()

    requestState.value = Outcome.Loading

    // The send runs on ioContext, and the result is then handled back on the caller's context.
    val result = withContext(ioContext) {
        sendEmailResult(userRoleEntity = userRole)
    }

    when (result) {
        is Result2.Failure -> requestState.value = Outcome.Failure(ObjectUtils.toFailureCause(result.cause))
        is Result2.Success -> {
            navigationCommands.emit(
                NavigationCommand.NavigateTo(ScreenRoute.ConfirmEmailScreen)
            )
            requestState.value = Outcome.Success(result.value)
        }
    }
}
