package app.auth

/**
 * Response-Entity für die Kontowiederherstellung.
 */
data class RestoreAccountResponseEntity(
    val message: String
)
