package usecase

import app.result2.Completion
import profile.CustomerProfile

/**
 * The profile form's field checks and the profile update (Done, or Error with the cause).
 */
interface UpdateUserUseCase {
    /**
     * Most checks take a nullable value, so a missing field can be judged too; the is…Valid
     * defaults below forward non-null text to these.
     */
    fun isValidName(value: String?): Boolean
    fun isValidPassword(password: String): Boolean
    fun isValidPhone(value: String?): Boolean
    fun isValidEmail(value: String?): Boolean
    fun isValidAddress(value: String?): Boolean
    fun isValidPostcode(value: String?): Boolean
    fun isInstagramLinkValid(link: String): Boolean
    fun isFacebookLinkValid(link: String): Boolean
    /**
     * The profile may be null, and the outcome is a Completion, not a Result2.
     */
    suspend fun updateCustomerProfile(customerProfile: CustomerProfile?): Completion

    /** Same as [isValidName]. */
    fun isNameValid(name: String): Boolean = isValidName(name)

    /** Same as [isValidPassword]. */
    fun isPasswordValid(password: String): Boolean = isValidPassword(password)

    /** Same as [isValidPhone]. */
    fun isPhoneValid(phone: String): Boolean = isValidPhone(phone)

    /** Same as [isValidEmail]. */
    fun isEmailValid(email: String): Boolean = isValidEmail(email)
}
