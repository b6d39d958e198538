package work.connect.w.feature.common.auth.signin.view

import android.content.Context
import app.entity.UserDataEntity
import app.result2.Result2
import auth2.OAuthTokens
import destinations.Destinations.SessionFlow
import errors.toErrorMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import role.RoleModel
import work.connect.w.core.navigation.command.NavigationCommand
import work.connect.w.feature.common.auth.signin.view.SignInScreenViewModel.ViewEffect

/**
 * Runs one OAuth sign-in attempt for the given auth code and state, then routes by the returned
 * role.
 */
internal class SignInByOAuthBlock(
    private val model: SignInScreenViewModel,
    private val provider: UserDataEntity,
    private val authCode: String,
    private val context: Context,
    private val state: String
) {
    suspend operator fun CoroutineScope.invoke() {
        val accessTokenDeferred = async {
            loadAccessToken(model, authCode)
        }
        val accessTokenResponse = accessTokenDeferred.await()
        // Device id, FCM token and the authentication call run on the model's IO context; empty
        // ids become empty strings, not null.
        val result = withContext(model.ioContext) {

            val deviceId = model.deviceIdProvider.load(context).orEmpty()
            val fcmToken = model.fcmTokenProvider.load(context).orEmpty()

            // A failed token load still proceeds to authentication, passing a null api code.
            val apiCode = when (accessTokenResponse) {
                is Result2.Success -> {
                    // The access token is emitted as the pending OTP code before authentication
                    // starts.
                    accessTokenResponse.value.accessToken.also { model.pendingOtpCode.emit(it) }
                }
                is Result2.Failure -> null
            }

            model.oAuthTokensMapper
                .map(OAuthTokens(deviceId, fcmToken, apiCode, state))
                .let { model.authenticationByOAuthUseCase(it) }

        }
        // Staff and Manager both navigate to the session flow; any unmatched role does nothing.
        when (result) {
            is Result2.Failure -> model.viewEffects.emit(
                ViewEffect.ShowErrorDialog(message = result.cause.toErrorMessage())
            )
            is Result2.Success -> when (model.userRoleEntityMapper.map(result.value.role)) {
                is RoleModel.Staff -> model.navigationCommands.emit(
                    NavigationCommand.NavigateTo(
                        destination = SessionFlow.instance
                    )
                )
                is RoleModel.Manager -> model.navigationCommands.emit(
                    NavigationCommand.NavigateTo(
                        destination = SessionFlow.instance
                    )
                )
                is RoleModel.Guest -> {
                    // Guest info is stored from the provider data before the screen is reset.
                    model.guestInfoStorageUseCase(
                        param = model.userDataEntityToGuestInfoMapper.map(provider)
                    )
                    // Only the guest path returns the screen to its default state
                    withContext(model.uiContext) { model.switchToDefaultState() }
                }
                else -> Unit
            }
        }
    }
}
