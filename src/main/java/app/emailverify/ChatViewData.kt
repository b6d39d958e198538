package app.emailverify

/**
 * The e-mail address a restore-account message is sent to.
 */
data class ChatViewData(val message: String)
