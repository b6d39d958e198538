/*
 * Runs sign-up after an OAuth login. It hands the OAuth token to the Facebook SDK, stores the
 * access token, then calls the OAuth sign-up use case with it on the IO context. A failure becomes
 * an error-dialog view effect. On success the mapped role decides what happens next: NotSelected
 * and Unsupported both navigate to the session flow, while Selected stores guest data, loads the
 * selected role and finishes on the main context.
 */
package work.connect.w.feature.common.auth.signup

import android.content.Context
import app.result2.Result2
import app.navigation2.EntryFlow
import role.RoleModel
import guest.GuestInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import errors.toErrorEntity
import work.connect.w.core.navigation.command.NavigationCommand

//region   1-sign-up-  by- OAuth-step
internal suspend fun CoroutineScope.signUpByOAuth(
    viewModel: SignUpScreenViewModel, oauth: String,
    guestInfo: GuestInfo, token: String, context: Context
) {
    // Nothing waits for this, so sign-up goes ahead whether or not the SDK token has been set yet.
    viewModel.launchWith(viewModel.ioContext) {
        viewModel.facebookSdkHandling.setFacebookAccessToken(oauth)
    }

    val deferredRole = async {

        viewModel.accessTokenStorageUseCase.save(token)

    }

    // Whatever save returns is the value the sign-up request sends as its token.
    val accessToken = deferredRole.await()

    val result = withContext(viewModel.ioContext) {

        viewModel.trySingUpByOAuth.execute(
            TrySignUpByUserOAuth(
                token = accessToken,
                facebookToken = oauth,
                googleToken = null,
                currentContext = context
            )
        )


    }

    if (result is Result2.Failure) {

        // The failure cause is turned into an error entity for the dialog, and no navigation
        // happens.
        viewModel.viewEffects.emit(SignUpScreenViewModel.ViewEffect
            .ShowErrorDialog(
                errorInfo = result.cause.toErrorEntity()
            )
        )
        return
    }


    if (result is Result2.Success) {

        val role = viewModel.userRoleEntityMapper.map(
            input = result.value.role
        )

        when (role) {

            is RoleModel.NotSelected ->
                viewModel.navigationCommands.emit(

                    NavigationCommand.NavigateTo(
                        destination = EntryFlow.SessionFlow
                    )
                )

            is RoleModel.Selected -> {

                viewModel.resetRequestState()

                viewModel.guestInfoStorageUseCase.save(
                    viewModel.userDataEntityToGuestInfoMapper.toUserProfile(
                        userData = guestInfo
                    )
                )


                val userRoleDeferred = async {

                    // getOrThrow makes a failed role lookup throw out of await, so the success
                    // handler is skipped.
                    viewModel.selectedUserRoleUseCase.getUserRole()
                        .getOrThrow()

                }


                val selectedUserRole = userRoleDeferred.await()
                withContext(viewModel.mainContext) {

                    signUpByOAuthSuccess(
                        userRole = selectedUserRole,
                        viewModel = viewModel
                    )
                }


            }

            is RoleModel.Unsupported -> viewModel.navigationCommands.emit(
                NavigationCommand.NavigateTo(
                    destination = EntryFlow.SessionFlow
                )
            )
        }
    }
}
//endregion
