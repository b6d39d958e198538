/*
 * Carries the text of one verification message.
 */
package verification

data class VerificationMessageEntity(
    val message: String
)
