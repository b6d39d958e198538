package app.auth

/**
 * Request-Entity für die Kontowiederherstellung.
 */
data class RestoreAccountBodyEntity(
    val token: String?,
    val phone: String?,
    val otpCode: String?
)
