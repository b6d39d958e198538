/*
 * Builds an OAuth token bundle from the device, push and pending sign-in values, passes it through
 * oAuthTokensMapper to the restore use case, and returns that Result2 unchanged for
 * restoreAccountByOAuth to interpret.
 */
package work.connect.w.feature.common.auth.signin.view

import android.content.Context
import app.result2.Result2
import app.auth.OAuthRestoreAccountResponseEntity
import auth2.OAuthTokens
import kotlinx.coroutines.withContext

internal suspend fun SignInScreenViewModel.restoreAccountByOAuthResult(context: Context): Result2<OAuthRestoreAccountResponseEntity> =
    withContext(ioDispatcher) {
        // A missing advertising or FCM token is sent as an empty string through orEmpty instead of
        // stopping the request.
        val advertisingToken = advertisingTokenProvider.load(context)?.value
        val fcmToken = fcmTokenProvider.load(context)?.value
        val accessTokens = oAuthTokensMapper.map(
            OAuthTokens(
                deviceId = advertisingToken.orEmpty(),
                fcmToken = fcmToken.orEmpty(),
                googleToken = pendingOtpCode.value,
                facebookToken = pendingPhoneNumber.value
            )
        )

        return@withContext restoreAccountByOAuthUseCase.restoreOAuthAccount(accessTokens)
    }
