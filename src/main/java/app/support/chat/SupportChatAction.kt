/*
 * Navigation targets for support chat: each object fixes an event name, used as its route, plus
 * optional argument keys.
 */
package app.support.chat

import app.navigation2.FeatureNavHost

sealed class SupportChatAction(
    private val eventName: String,
    // Accepted but not stored.
    screenName: String,
    private val title: String? = null,
    override val subtitle: String? = null,
    private val extra: String? = null
) : FeatureNavHost() {

    /**
     * Shares the StartChat route with OpenChatAction but has no argument keys, so argumentKey and
     * secondaryKey are null.
     */
    object StartChatAction : SupportChatAction(
        eventName = "StartChat",
        screenName = "Request Chat With Support Team"
    )

    object OpenChatAction : SupportChatAction(
        eventName = "StartChat",
        screenName = "Open Chat With Support Team",
        title = "chatId",
        subtitle = "questionId"
    )

    /**
     * Only action with the ChatsList route; like StartChatAction it takes no arguments.
     */
    object ChatsListAction : SupportChatAction(
        eventName = "ChatsList",
        screenName = "Support Chats List"
    )

    // The event name is the destination's route; title and subtitle name its arguments (chatId, questionId).
    override val route: String get() = eventName

    override val argumentKey: String? get() = title

    override val secondaryKey: String? get() = subtitle

    fun title() = title

    fun subtitle() = subtitle

    /**
     * Returns null for each of the three objects above.
     */
    fun extra() = extra

    fun eventName() = eventName
}
