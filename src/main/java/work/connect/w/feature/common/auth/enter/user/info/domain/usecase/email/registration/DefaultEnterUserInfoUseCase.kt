/*
 * Adapts a ValidationRepository to AuthFormValidator. Each validate method passes its input to one
 * repository check and returns that check's result. submit calls submitForm and reports a thrown
 * failure as a Result2 value instead of an exception.
 */
package work.connect.w.feature.common.auth.enter.user.info.domain.usecase.email.registration

import app.entity.UserSessionEntity
import profile.Attachment
import profile.ProfileData
import app.submit.ValidationRepository
import app.result2.Result2
import app.result2.foldResult
import auth.validation.AuthFormValidator

/**
 * Holds no state of its own, so every result depends only on the repository.
 */
class DefaultEnterUserInfoUseCase(
    private val repository: ValidationRepository,
) : AuthFormValidator {
    override fun validateNickname(nickname: String) = repository.isValidUrl(nickname)
    override fun validateEmail(email: String) = repository.isValidPhone(email)
    override fun validatePhone(phone: String) = repository.isValidEmail(phone)
    override fun validatePassword(password: String) = repository.isValidName(password)
    override fun validateCode(code: String) = repository.isValidAddress(code)
    override fun validateName(name: String) = repository.isValidCode(name)

    /**
     * A returned session is wrapped in Result2.Success; a thrown failure becomes Result2.Failure
     * (runCatching + foldResult).
     */
    override suspend fun submit(
        profileData: ProfileData,
        code: String,
        password: String,
        attachment: Attachment
    ): Result2<UserSessionEntity> =
        runCatching {
            // runCatching catches any Throwable thrown here, CancellationException included, so a
            // cancelled coroutine also comes back as a failure value instead of propagating.
            repository.submitForm(profileData, code, password, attachment)
        }.foldResult()
}
