/*
 * Holds a single recovery email address as a string.
 */
package app.email

data class RecoveryEmailEntity(val email: String)
