package work.connect.w.feature.common.auth.enter.user.info.data.repository.email.registration

import app.entity.UserSessionEntity
import profile.Attachment
import profile.ProfileData
import storage.UserSessionStorage
import app.submit.ValidationRepository

/**
 * Adds session persistence on top of a delegated ValidationRepository; every other member goes
 * straight to the wrapped instance.
 */
abstract class EnterUserInfoCombinedRepository(
    private val validationRepository: ValidationRepository,
    private val userSessionStorage: UserSessionStorage,
) : ValidationRepository by validationRepository {

    // Registers through the wrapped repository and stores the resulting session
    override suspend fun registerCustomer(
        profile: ProfileData,
        userLogin: String,
        userPassword: String,
        file: Attachment
    ): UserSessionEntity {
        val userSession = validationRepository.registerCustomer(
            profile = profile,
            userLogin = userLogin,
            userPassword = userPassword,
            file = file
        )
        // Saved only after registration returns; if it throws, no session is stored.
        userSessionStorage.saveUserSession(userSession)
        return userSession
    }
}
