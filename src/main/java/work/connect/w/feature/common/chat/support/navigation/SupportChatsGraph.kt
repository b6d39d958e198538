/*
 * Builds a nested navigation graph for support chats under the host's route, opening on the chat
 * list. From the list, the user can either open a start-chat dialog or open an existing chat. Both
 * the list and the dialog navigate to the chat screen with the chat id and question id as
 * arguments. The chat screen destination reads those two ids back. Each back action pops the back
 * stack.
 */
package work.connect.w.feature.common.chat.support.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navigation
import chatroutes.SupportChatRoutes
import app.navigation2.FeatureNavHost
import app.navigation2.NavFlowNavigator
import routing.composable
import routing.routePattern
import work.connect.w.common.support.list.ui.SupportMessagesList
import work.connect.w.common.support.list.ui.connect.StartSupportChatDialog
import work.connect.w.feature.common.chat.support.ui.SupportChatScreen

fun NavGraphBuilder.supportChatsGraph(host: FeatureNavHost, featureNavigator: NavFlowNavigator) = navigation(
    route = host.route,
    startDestination = "ChatsList",
) {
    composable(screen = SupportChatRoutes.ChatsList) {
        // Callbacks are positional: back, start a new chat, then open a chat by its two ids.
        SupportMessagesList(
            { featureNavigator.navController.popBackStack() },
            {
                featureNavigator.navigate(SupportChatRoutes.StartChat)
            },
            { chatId, questionId ->
                featureNavigator.navigateWithArgs(
                    SupportChatRoutes.ChatScreen,
                    null,
                    SupportChatRoutes.ChatScreen.chatIdKey to chatId,
                    SupportChatRoutes.ChatScreen.questionIdKey to questionId)
            }
        )
    }
    // As a dialog destination, the list stays beneath it, and popping the back stack returns to
    // the list.
    dialog(route = SupportChatRoutes.StartChat.route) {
        StartSupportChatDialog(
            { featureNavigator.navController.popBackStack() },
            { chatId, questionId ->
                featureNavigator.navigateWithArgs(
                    SupportChatRoutes.ChatScreen,
                    null,
                    SupportChatRoutes.ChatScreen.chatIdKey to chatId,
                    SupportChatRoutes.ChatScreen.questionIdKey to questionId)
            }
        )
    }
    composable(
        route = routePattern(SupportChatRoutes.ChatScreen),
    ) { entry ->
        // Missing or non-string arguments fall back to an empty string
        val chatId = entry.arguments?.get(SupportChatRoutes.ChatScreen.chatIdArgName()) as? String ?: ""
        // The question id is read as entryId and passed as the screen's second argument.
        val entryId = entry.arguments?.get(SupportChatRoutes.ChatScreen.questionIdArgName()) as? String ?: ""
        SupportChatScreen(
            chatId,
            entryId,
            onBackClick = {
                featureNavigator.navController.popBackStack()
            }
        )
    }
}
