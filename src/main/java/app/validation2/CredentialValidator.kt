/*
 * Contract for checking an email and a password, each possibly null.
 */
package app.validation2

interface CredentialValidator {
    fun isEmailValid(email: String?): Boolean
    fun isPasswordValid(password: String?): Boolean
}
