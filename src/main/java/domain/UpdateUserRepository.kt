package domain

import profile.CustomerProfile

/**
 * Validates the profile form's fields and sends the edited profile of the signed-in user.
 */
interface UpdateUserRepository {
    fun isEmailValid(email: String): Boolean
    fun isPasswordValid(password: String): Boolean
    fun isPhoneNumberValid(phone: String): Boolean
    fun isNameValid(name: String): Boolean
    fun isInstagramLinkValid(link: String): Boolean
    fun isFacebookLinkValid(link: String): Boolean
    fun isValidAddress(value: String?): Boolean
    fun isValidPostcode(value: String?): Boolean
    suspend fun updateCustomerProfile(customerProfile: CustomerProfile)
}
