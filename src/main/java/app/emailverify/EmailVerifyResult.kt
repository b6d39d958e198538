package app.emailverify

/**
 * The server's message after a restore-account e-mail was sent.
 */
data class EmailVerifyResult(val message: String)
