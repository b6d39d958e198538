/*
 * Decorates a ValidationRepository through Kotlin delegation, so every member comes from the
 * wrapped instance except submitForm, which adds saving the session.
 */
package work.connect.w.feature.common.auth.enter.user.info.data.repository.email.registration

import app.entity.UserSessionEntity
import profile.Attachment
import profile.ProfileData
import session.UserSessionStorage
import app.submit.ValidationRepository

abstract class EnterUserInfoCombinedRepository(
    private val validationRepository: ValidationRepository,
    private val userSessionStorage: UserSessionStorage,
) : ValidationRepository by validationRepository {

    // Registers through the wrapped repository and stores the resulting session
    override suspend fun submitForm(
        profile: ProfileData,
        userLogin: String,
        userPassword: String,
        file: Attachment
    ): UserSessionEntity {
        val userSession = validationRepository.submitForm(
            profile,
            userLogin,
            userPassword,
            file
        )
        // The session is saved only after the wrapped call returns; if that call throws, nothing
        // is stored and the exception propagates.
        userSessionStorage.setUserSession(userSession)
        return userSession
    }
}
