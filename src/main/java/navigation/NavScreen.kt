/*
 * Defines navigation destinations as a sealed set of singleton screens, each with a route equal to
 * its name and up to three argument names. The argument and secondary keys required by
 * FeatureNavHost are taken from the first and second argument names.
 */
package navigation

import app.navigation2.FeatureNavHost

sealed class NavScreen(
    private val name: String,
    override val route: String,
    val firstArgName: String? = null,
    val secondArgName: String? = null,
    val thirdArgName: String? = null
) : FeatureNavHost() {
    override val argumentKey: String? get() = firstArgName
    override val secondaryKey: String? get() = secondArgName
    fun firstArgument(): String? { return firstArgName }
    fun secondArgument(): String? { return secondArgName }
    fun thirdArgument(): String? { return thirdArgName }
    fun screenName(): String { return name }

    /**
     * Takes no arguments, so every argument getter returns null for this screen.
     */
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
