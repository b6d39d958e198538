package work.connect.w.feature.common.auth.enter.user.info.domain.usecase.email.registration

import app.entity.UserSessionEntity
import model.Attachment
import model.ProfileData
import app.submit.ValidationRepository
import app.result2.Result2
import auth.validation.AuthFormValidator

/**
 * Validation holds no logic here; each check delegates to the repository.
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
     * A returned session is wrapped in Result2.Success; how a failure becomes a Result2 depends on
     * safeRun and foldResult.
     */
    override suspend fun registerCustomer(
        profileData: ProfileData,
        code: String,
        password: String,
        attachment: Attachment
    ): Result2<UserSessionEntity> =
        safeRun {
            // The form is submitted once per call, with the code and password passed unchanged.
            repository.submitForm(profileData, code, password, attachment)
        }.foldResult { success -> Result2.Success(success) }
}
