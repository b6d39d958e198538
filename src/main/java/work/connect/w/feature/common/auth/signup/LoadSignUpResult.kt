/*
 * Builds OAuth sign-up parameters from device identifiers and an earlier token result, then
 * authenticates with them. The advertising and FCM tokens are loaded on each call. The access
 * token is used only when its result succeeded. The parameters go through the mapper before the
 * use case runs.
 */
package work.connect.w.feature.common.auth.signup

import android.content.Context
import auth2.OAuthTokens
import auth.AccessTokenEntity
import auth.OAuthResponseEntity
import app.result2.Result2

private suspend fun SignUpScreenViewModel.loadSignUpResult(
    context: Context,
    accessTokenResult: Result2<AccessTokenEntity>,
    thirdIdSource: String,
): Result2<OAuthResponseEntity> {

    // A null provider result or a null value becomes an empty string, so the request is still made
    // without that identifier.
    val advertisingId = advertisingTokenProvider.load(context)?.value.orEmpty()
    val fcmToken = fcmTokenProvider.load(context)?.value.orEmpty()
    val params =
            OAuthTokens(
                    deviceId = advertisingId,
                    fcmToken = fcmToken,
                    googleToken =
                            if (accessTokenResult is Result2.Success) {
                                // The token is also emitted into googleToken before the
                                // request is made.
                                accessTokenResult.value.accessToken.also {
                                    googleToken.emit(it)
                                }
                            } else {
                                // On a non-success result, the Google token is sent as null
                                // instead of stopping the sign-up.
                                null
                            },
                    facebookToken = thirdIdSource,
            )
    return authenticationByOAuthUseCase.authenticateByOAuth(oAuthTokensMapper.map(params))
}
