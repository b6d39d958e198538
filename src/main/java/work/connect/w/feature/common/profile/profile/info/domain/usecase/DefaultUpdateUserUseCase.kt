package work.connect.w.feature.common.profile.profile.info.domain.usecase

import profile.CustomerProfile
import domain.UpdateUserRepository
import app.result2.Completion
import usecase.UpdateUserUseCase

/**
 * Validation checks delegate straight to the repository; only the profile update is wrapped.
 */
class DefaultUpdateUserUseCase(
    private val updateUserRepository: UpdateUserRepository
) : UpdateUserUseCase {
    override fun isNameValid(name: String): Boolean = updateUserRepository.isNameValid(name)

    override fun isPasswordValid(password: String): Boolean = updateUserRepository.isPasswordValid(password)

    override fun isPhoneNumberValid(phone: String): Boolean = updateUserRepository.isPhoneNumberValid(phone)

    override fun isEmailValid(email: String): Boolean = updateUserRepository.isEmailValid(email)

    override fun isInstagramLinkValid(link: String): Boolean = updateUserRepository.isInstagramLinkValid(link)

    override fun isFacebookLinkValid(link: String): Boolean = updateUserRepository.isFacebookLinkValid(link)

    /**
     * Any throw becomes Completion.Error.
     */
    override suspend fun updateCustomerProfile(customerProfile: CustomerProfile): Completion {
        return try {
            updateUserRepository.updateCustomerProfile(customerProfile)
            // Done is returned only when the repository call finishes without throwing.
            Completion.Done
        } catch (throwable: Throwable) {
            // Catching Throwable here also captures coroutine cancellation as a Completion.Error.
            println("Error in foldUpdate:\n")
            Completion.Error(throwable)
        }
    }

    override fun isValidAddress(value: String?): Boolean = updateUserRepository.isValidAddress(value)

    override fun isValidPostcode(value: String?): Boolean = updateUserRepository.isValidPostcode(value)
}
