package app.auth2

/**
 * Reads the e-mail an e-mail confirmation token was issued for.
 */
abstract class BaseMediaModel {
    abstract suspend fun decodeWithNamedValue(jwt: String): EmailVerificationModel
}
