/*
 * Adds no members of its own: it passes the validation repository and session storage straight to
 * EnterUserInfoCombinedRepository and inherits all of its behaviour.
 */
package app.auth.userinfo

import app.submit.ValidationRepository
import session.UserSessionStorage
import work.connect.w.feature.common.auth.enter.user.info.data.repository.email.registration.EnterUserInfoCombinedRepository

class EnterSpecialistInfoUseCase(
    enterUserInfoRepository: ValidationRepository,
    userSessionStorage: UserSessionStorage
) : EnterUserInfoCombinedRepository(enterUserInfoRepository, userSessionStorage)
