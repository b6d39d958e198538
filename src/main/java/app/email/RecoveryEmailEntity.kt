package app.email

/**
 * Holds the recovery email address as a plain string.
 */
internal data class RecoveryEmailEntity(val email: String)
