/*
 * Adds nothing of its own: the submit repository and session storage pass unchanged, in that
 * order, to the inherited combined OAuth repository.
 */
package app.auth.oauth

import app.submit.SubmitRepository
import session.UserSessionStorage
import work.connect.w.feature.common.auth.enter.user.info.data.repository.oauth.registration.EnterUserInfoCombinedForOAuthRepository

class EnterUserInfoCombinedForOAuthRepositoryImpl(
    enterUserInfoForOAuthRepository: SubmitRepository,
    userSessionStorage: UserSessionStorage,
) : EnterUserInfoCombinedForOAuthRepository(
    enterUserInfoForOAuthRepository,
    userSessionStorage
)
