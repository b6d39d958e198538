package work.connect.w.feature.common.auth.signin.view

import app.result2.Result2
import auth.AccessTokenEntity

/**
 * Exchanges the Google auth code for the access token the backend signs in with.
 */
internal suspend fun loadAccessToken(model: SignInScreenViewModel, authCode: String): Result2<AccessTokenEntity> =
    model.getOauthTokensUseCase.getOAuthToken(authCode)
