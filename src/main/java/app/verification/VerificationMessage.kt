/*
 * Keeps its message private, so outside code cannot read it as a property.
 */
package app.verification

data class VerificationMessage(private val message: String)
