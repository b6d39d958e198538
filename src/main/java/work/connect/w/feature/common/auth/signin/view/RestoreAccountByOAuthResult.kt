package work.connect.w.feature.common.auth.signin.view

import android.content.Context
import app.result2.Result2
import app.auth.OAuthRestoreAccountResponseEntity
import auth2.OAuthTokens
import kotlinx.coroutines.withContext

internal suspend fun SignInScreenViewModel.restoreAccountByOAuthResult(context: Context): Result2<OAuthRestoreAccountResponseEntity> =
    withContext(ioDispatcher) {
        val advertisingToken = advertisingTokenProvider.load(context)
        val fcmToken = fcmTokenProvider.load(context)
        val accessTokens = oAuthTokensMapper.map(
            OAuthTokens(
                advertisingToken = advertisingToken.orEmpty(),
                pushToken = fcmToken.orEmpty(),
                otp = pendingOtpCode.value,
                email = pendingPhoneNumber.value
            )
        )

        return@withContext restoreAccountByOAuthUseCase.fetchMessages(accessTokens)
    }
