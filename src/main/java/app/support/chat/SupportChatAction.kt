package app.support.chat

import app.navigation2.FeatureNavHost

sealed class SupportChatAction(
    private val eventName: String,
    // Accepted but not stored.
    screenName: String,
    private val title: String? = null,
    private val subtitle: String? = null,
    private val extra: String? = null
) : FeatureNavHost() {

    object StartChatAction : SupportChatAction(
        eventName = "StartChat",
        screenName = "Request Chat With Support Team"
    )

    /**
     * Shares the "StartChat" event name with StartChatAction, so only title() and subtitle() tell
     * the two apart.
     */
    object OpenChatAction : SupportChatAction(
        eventName = "StartChat",
        screenName = "Open Chat With Support Team",
        title = "chatId",
        subtitle = "questionId"
    )

    object ChatsListAction : SupportChatAction(
        eventName = "ChatsList",
        screenName = "Support Chats List"
    )

    override fun title() = title

    override fun subtitle() = subtitle

    /**
     * None of the three objects sets extra, so this returns null for each of them.
     */
    override fun extra() = extra

    override fun eventName() = eventName
}
