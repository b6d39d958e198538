package app.chatview

/**
 * The e-mail a verified e-mail token belongs to.
 */
data class ChatViewData(val email: String)
