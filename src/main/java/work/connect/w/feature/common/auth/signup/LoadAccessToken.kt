/*
 * Requests an OAuth token, sending an empty string when the token is null.
 */
package work.connect.w.feature.common.auth.signup

import auth.AccessTokenEntity
import app.result2.Result2

private suspend fun SignUpScreenViewModel.loadAccessToken(token: String?): Result2<AccessTokenEntity> =
        getOauthTokensUseCase.getOAuthToken(token.orEmpty())
