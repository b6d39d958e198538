/*
 * Binds the shared EnterUserInfoCombinedRepository behaviour to a validation repository and a
 * session storage. It forwards both unchanged to the parent constructor and adds nothing of its
 * own.
 */
package app.userinfo

import app.submit.ValidationRepository
import session.UserSessionStorage
import work.connect.w.feature.common.auth.enter.user.info.data.repository.email.registration.EnterUserInfoCombinedRepository

internal class EnterUserInfoRepositoryImpl(
    enterUserInfoRepository: ValidationRepository,
    userSessionStorage: UserSessionStorage,
) : EnterUserInfoCombinedRepository(enterUserInfoRepository, userSessionStorage)
