package chatroutes

import app.navigation2.FeatureNavHost

/**
 * Destinations of the support chats graph: the list, the start-chat dialog and the chat screen,
 * which takes the chat id and the question id.
 */
sealed class SupportChatRoutes(override val route: String) : FeatureNavHost() {
    object ChatsList : SupportChatRoutes("ChatsList")

    object StartChat : SupportChatRoutes("StartSupportChat")

    object ChatScreen : SupportChatRoutes("SupportChatScreen") {
        const val chatIdKey = "chatId"
        const val questionIdKey = "questionId"

        /**
         * The chat id is the primary argument and the question id the secondary one.
         */
        override val argumentKey: String? get() = chatIdKey
        override val secondaryKey: String? get() = questionIdKey

        /**
         * These return the same keys as the constants, for callers building arguments.
         */
        fun chatIdArgName(): String = chatIdKey

        fun questionIdArgName(): String = questionIdKey
    }
}
