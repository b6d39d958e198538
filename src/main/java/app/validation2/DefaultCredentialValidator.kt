/*
 * Validates credentials by delegating to an email regex validator and a password validator.
 */
package app.validation2

import app.validation8.PasswordValidator
import app.validation4.RegexStringValidator

class DefaultCredentialValidator(
    private val emailValidator: RegexStringValidator,
    private val passwordValidator: PasswordValidator
) : CredentialValidator {
    /**
     * A null input is turned into an empty string before checking.
     */
    override fun isEmailValid(email: String?) = emailValidator.isValid(email.orEmpty())
    override fun isPasswordValid(password: String?) = passwordValidator.isValid(password.orEmpty())
}
