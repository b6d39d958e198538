/*
 * Restores an account through the OAuth use case and reacts to the outcome on the sign-up view
 * model. Token loading, mapping and the restore call run on the model's ioContext, and the result
 * is handled after withContext returns. A success emits a navigation command chosen by the
 * returned role. A failure opens the model's error dialog.
 */
package work.connect.w.feature.common.auth.signup

import android.content.Context
import auth2.OAuthTokens
import kotlinx.coroutines.withContext
import util.ObjectUtils
import app.navigation2.EntryFlow
import app.result2.Result2
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.core.navigation.command.NavigationCommand

/**
 * Restores an account from advertising and FCM tokens plus the Google and Facebook tokens, then routes
 * by the returned role.
 */
private class RestoreAccountByOAuth(
    private val model: SignUpScreenViewModel,
    private val context: Context,
) {
    suspend operator fun invoke() {
        // A missing advertising or FCM token is sent as an empty string rather than null, while
        // the Google and Facebook tokens go in as the model holds them at this moment.
        val result = withContext(
            context = model.ioContext,
            block = {
                val ad = model.advertisingTokenProvider.load(context)?.value
                val fcm = model.fcmTokenProvider.load(context)?.value
                val oAuthTokens = model.oAuthTokensMapper.map(
                    OAuthTokens(
                        ad.orEmpty(),
                        fcm.orEmpty(),
                        model.googleToken.value,
                        model.facebookToken.value,
                    )
                )
                model.restoreAccountByOAuthUseCase.restoreOAuthAccount(oAuthTokens)
            })
        when(result) {
            is Result2.Success -> {
                when(result.value.role) {
                    UserRoleEntity.Customer -> {
                        model.navigationCommands.emit(
                            NavigationCommand.NavigateTo(
                                EntryFlow.SessionFlow
                            )
                        )
                    }
                    // Specialists are sent to the same session flow as customers.
                    UserRoleEntity.Specialist -> {
                        model.navigationCommands.emit(
                            NavigationCommand.NavigateTo(
                                EntryFlow.SessionFlow
                            )
                        )
                    }
                    // A guest role emits nothing, so neither navigation nor an error dialog
                    // follows.
                    UserRoleEntity.Guest -> {

                    }
                }
            }
            is Result2.Failure -> {
                // The failure cause is converted with ObjectUtils before the dialog is opened.
                model.openErrorDialog(ObjectUtils.toFailureCause(result.cause))
            }
        }
    }
}
