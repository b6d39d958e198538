package usecase

import app.result2.Completion
import profile.CustomerProfile

/**
 * The profile form's field checks and the profile update (Done, or CompletionError with the cause).
 */
interface UpdateUserUseCase {
    fun isNameValid(name: String): Boolean
    fun isPasswordValid(password: String): Boolean
    fun isPhoneNumberValid(phone: String): Boolean
    fun isEmailValid(email: String): Boolean
    fun isInstagramLinkValid(link: String): Boolean
    fun isFacebookLinkValid(link: String): Boolean
    fun isValidAddress(value: String?): Boolean
    fun isValidPostcode(value: String?): Boolean
    suspend fun updateCustomerProfile(customerProfile: CustomerProfile): Completion
}
