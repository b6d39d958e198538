/*
 * Signs a user in from an OAuth authorization code. It loads an access token, then, on the model's
 * IO context, reads the device and FCM values and authenticates with them. The result is sent out
 * through the model's flows. A failure emits an error dialog, and a success is routed by the
 * mapped role; guests have their provider info saved before role selection opens.
 */
package work.connect.w.feature.common.auth.signin.view

import android.content.Context
import app.navigation2.EntryFlow.SessionFlow
import app.result2.Result2
import auth2.OAuthTokens
import guest.GuestInfo
import util.ObjectUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import role.RoleModel
import work.connect.w.core.navigation.command.NavigationCommand
import work.connect.w.feature.common.auth.signin.view.SignInScreenViewModel.ViewEffect

internal class SignInByOAuthBlock(
    private val model: SignInScreenViewModel,
    private val provider: GuestInfo,
    private val authCode: String,
    private val context: Context,
    private val state: String?
) {
    suspend operator fun CoroutineScope.invoke() {
        val accessTokenDeferred = async {
            loadAccessToken(model, authCode)
        }
        // The async block is awaited at once, so the token load always finishes before anything
        // below runs and adds no parallel work.
        val accessTokenResponse = accessTokenDeferred.await()
        val result = withContext(model.ioContext) {

            // A null provider result becomes an empty string, so OAuthTokens always gets non-null
            // device and FCM values.
            val deviceId = model.deviceIdProvider.load(context)?.value.orEmpty()
            val fcmToken = model.fcmTokenProvider.load(context)?.value.orEmpty()

            // A failed token load does not stop sign-in: the code stays null and authentication
            // still runs with it.
            val apiCode = when (accessTokenResponse) {
                is Result2.Success -> {
                    // The token is emitted to pendingOtpCode before it is returned, so collectors
                    // receive it even if authentication later fails.
                    accessTokenResponse.value.accessToken.also { model.pendingOtpCode.emit(it) }
                }
                is Result2.Failure -> null
            }

            model.oAuthTokensMapper
                .map(OAuthTokens(deviceId, fcmToken, apiCode, state))
                .let { model.authenticationByOAuthUseCase.authenticateByOAuth(it) }

        }
        // Customer and Specialist both navigate to the session flow; any unmatched role does nothing.
        when (result) {
            is Result2.Failure -> model.viewEffects.emit(
                ViewEffect.ShowErrorDialog(errorInfo = ObjectUtils.toFailureCause(result.cause))
            )
            is Result2.Success -> when (model.userRoleEntityMapper.map(result.value.role)) {
                is RoleModel.Customer -> model.navigationCommands.emit(
                    NavigationCommand.NavigateTo(
                        direction = SessionFlow
                    )
                )
                is RoleModel.Specialist -> model.navigationCommands.emit(
                    NavigationCommand.NavigateTo(
                        direction = SessionFlow
                    )
                )
                is RoleModel.Guest -> {
                    // Saving is called before the switch to the UI context below.
                    model.guestInfoStorageUseCase.save(
                        model.userDataEntityToGuestInfoMapper.convert(provider)
                    )
                    // Only the guest path returns the screen to its default state, then opens role selection
                    withContext(model.uiContext) {
                        // switchToDefaultState starts its own viewModelScope coroutine rather than
                        // setting the state inline.
                        model.switchToDefaultState()
                        model.openSelectUserRoleScreen()
                    }
                }
                else -> Unit
            }
        }
    }
}
