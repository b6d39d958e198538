package navigation

import app.navigation2.FeatureNavHost

/**
 * Each screen supplies a display name and up to three named arguments; the route value is passed
 * straight through to FeatureNavHost and is not stored here.
 */
sealed class NavScreen(
    private val name: String,
    route: String,
    private val firstArgName: String? = null,
    private val secondArgName: String? = null,
    private val thirdArgName: String? = null
) : FeatureNavHost() {
    override fun firstArgument(): String? { return firstArgName }
    override fun secondArgument(): String? { return secondArgName }
    override fun thirdArgument(): String? { return thirdArgName }
    override fun screenName(): String { return name }

    object ChatsScreen : NavScreen(name = "ChatsScreen", route = "ChatsScreen")

    object UserQuestionnaireChatScreen: NavScreen(
        name = "UserQuestionnaireChatScreen",
        route = "UserQuestionnaireChatScreen",
        firstArgName = "specialistId",
        secondArgName = "taskId",
        thirdArgName = "orderId"
    )

    object ChatScreen: NavScreen(
        name = "ChatScreen",
        route = "ChatScreen",
        firstArgName = "chatId"
    )
}
