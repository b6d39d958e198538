/*
 * Adapts UpdateUserRepository to the UpdateUserUseCase interface. Every validation check is passed
 * straight to the repository. The profile update, a suspend call that may throw, is turned into a
 * Completion value: Done when it returns normally, or Error carrying the throwable otherwise.
 */
package work.connect.w.feature.common.profile.profile.info.domain.usecase

import profile.CustomerProfile
import domain.UpdateUserRepository
import app.result2.Completion
import usecase.UpdateUserUseCase

class DefaultUpdateUserUseCase(
    private val updateUserRepository: UpdateUserRepository
) : UpdateUserUseCase {
    override fun isValidName(value: String?): Boolean = updateUserRepository.isValidName(value)

    override fun isValidPassword(password: String): Boolean = updateUserRepository.isValidPassword(password)

    override fun isValidPhone(value: String?): Boolean = updateUserRepository.isValidPhone(value)

    override fun isValidEmail(value: String?): Boolean = updateUserRepository.isValidEmail(value)

    override suspend fun updateCustomerProfile(customerProfile: CustomerProfile?): Completion {
        return try {
            // A null profile makes !! throw NullPointerException, which the catch below turns into
            // Completion.Error instead of letting it escape to the caller.
            updateUserRepository.updateCustomerProfile(customerProfile!!)
            Completion.Done
        } catch (throwable: Throwable) {
            println("Error in foldUpdate:\n")
            Completion.Error(throwable)
        }
    }

    override fun isValidAddress(value: String?): Boolean = updateUserRepository.isValidAddress(value)

    override fun isValidPostcode(value: String?): Boolean = updateUserRepository.isValidPostcode(value)

    override fun isInstagramLinkValid(link: String): Boolean = updateUserRepository.isInstagramLinkValid(link)

    override fun isFacebookLinkValid(link: String): Boolean = updateUserRepository.isFacebookLinkValid(link)
}
