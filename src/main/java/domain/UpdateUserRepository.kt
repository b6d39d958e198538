package domain

import profile.CustomerProfile

/**
 * Validates the profile form's fields and sends the edited profile of the signed-in user.
 */
interface UpdateUserRepository {
    /**
     * The isValid* defaults below call these, so overriding one check changes both forms of it.
     */
    fun isEmailValid(email: String): Boolean
    fun isPasswordValid(password: String): Boolean
    fun isPhoneNumberValid(phone: String): Boolean
    fun isNameValid(name: String): Boolean
    fun isInstagramLinkValid(link: String): Boolean
    fun isFacebookLinkValid(link: String): Boolean
    /**
     * These two take null directly with no default, so each implementation decides whether null
     * passes.
     */
    fun isValidAddress(value: String?): Boolean
    fun isValidPostcode(value: String?): Boolean
    /** Same as [isNameValid]; a missing value counts as empty. */
    fun isValidName(value: String?): Boolean = isNameValid(value.orEmpty())

    /** Same as [isPasswordValid]. */
    fun isValidPassword(password: String): Boolean = isPasswordValid(password)

    /** Same as [isPhoneNumberValid]; a missing value counts as empty. */
    fun isValidPhone(value: String?): Boolean = isPhoneNumberValid(value.orEmpty())

    /** Same as [isEmailValid]; a missing value counts as empty. */
    fun isValidEmail(value: String?): Boolean = isEmailValid(value.orEmpty())

    suspend fun updateCustomerProfile(customerProfile: CustomerProfile)
}
