/*
 * Combines field format checks that return a Boolean with a suspend form submission that returns a
 * user session.
 */
package app.submit

import app.entity.UserSessionEntity
import profile.Attachment
import profile.ProfileData

interface ValidationRepository {
    fun isValidPhone(phone: String): Boolean
    fun isValidEmail(email: String): Boolean
    fun isValidName(fullName: String): Boolean
    fun isValidAddress(address: String): Boolean
    fun isValidCode(code: String): Boolean
    fun isValidUrl(url: String): Boolean
    /**
     * Takes the same parameters and returns the same type as SubmitRepository.submit.
     */
    suspend fun submitForm(
        paymentMethod: ProfileData,
        login: String,
        code: String,
        chatId: Attachment
    ): UserSessionEntity

}
