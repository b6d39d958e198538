/*
 * Holds a single message string used for email verification.
 */
package app.email

data class EmailVerificationMessageEntity(val message: String)
