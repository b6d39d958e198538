package work.connect.w.feature.common.auth.signup

import android.content.Context
import auth2.OAuthTokens
import oauth.OAuthAccessToken
import app.result2.Result2

private suspend fun SignUpScreenViewModel.loadSignUpResult(
    context: Context,
    accessTokenResult: Result2<OAuthAccessToken>,
    thirdIdSource: String,
): Result2<Boolean> {

    // Missing advertising or FCM tokens become empty strings, so the request is still sent.
    val advertisingId = advertisingTokenProvider.load(context)?.value.orEmpty()
    val fcmToken = fcmTokenProvider.load(context)?.value.orEmpty()
    val params =
            OAuthTokens(
                    advertisingId = advertisingId,
                    fcmToken = fcmToken,
                    accessToken =
                            if (accessTokenResult is Result2.Success) {
                                // The token is also emitted into the phone input before the
                                // request is made.
                                accessTokenResult.value.token.also {
                                    phoneInput.emit(it)
                                }
                            } else {
                                // A failed token lookup still sends the request, with a null
                                // access token.
                                null
                            },
                    thirdIdSource = thirdIdSource,
            )
    return authenticationByOAuthUseCase.execute(oAuthTokensMapper.map(params))
}
