/*
 * Carries a single message text, with data-class equality, hashing and copying.
 */
package auth.email

data class EmailMessage(
    val message: String
)
