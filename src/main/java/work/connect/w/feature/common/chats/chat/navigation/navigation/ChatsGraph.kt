/*
 * Builds the chats feature's nested navigation graph: the chat list, the cooperation chat and two
 * variants of a specialist questionnaire opened from a chat. Data flows list → chat (by chat id) →
 * questionnaire (by specialist, task and order ids), and every destination reads its arguments
 * back out of the back stack entry as strings. External web links and push notifications can enter
 * the graph directly at the chat or at the one-argument questionnaire. Back navigation in each
 * screen pops the shared featureNavigator's controller.
 */
package work.connect.w.feature.common.chats.chat.navigation.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import routing.composable
import navgraph.withArgument
import navigation.NavScreen
import app.navigation2.FeatureNavHost as GraphDestination
import app.navigation2.NavFlowNavigator
import routing.routePattern
import support.model.FeedbackConfig
import support.model.QuestionnaireButtonConfig
import app.list.item.TitledItem
import work.connect.w.feature.common.chats.chat.list.ui.view.ChatsScreen
import work.connect.w.feature.common.chats.chat.ui.view.CooperationChatScreen
import work.connect.w.feature.common.chats.chat.ui.view.viewmodel.CooperationChatScreenViewModel
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.UserQuestionnaire

/**
 * The caller supplies functionalityOfChatScreen, which is handed unchanged to the chat screen.
 * chatsScreen must be a TitledItem, or the cast below throws ClassCastException.
 */
fun chatsGraph(
    navGraphBuilder: NavGraphBuilder,
    chatsScreen: GraphDestination,
    featureNavigator: NavFlowNavigator,
    functionalityOfChatScreen: @Composable (
        viewModel: CooperationChatScreenViewModel,
        createOrderToRegisterSpouseAsCompanion: () -> Unit,
    ) -> Unit,
) {
    // Nested graph of the chats feature, opened on the chats list
    navGraphBuilder.navigation(
        startDestination = "ChatsScreen",
        route = (chatsScreen as TitledItem).route,
    ) {

        composable(NavScreen.ChatsScreen) {
            // Tapping a chat pushes the chat screen with the chat id stored under the chat
            // screen's first argument name. If that name is null, the empty string is used as the
            // key.
            ChatsScreen(
                featureNavigator = featureNavigator,
                goToChatScreen = { chatId ->
                    featureNavigator.navigateWithArgs(
                        NavScreen.ChatScreen,
                        null,
                        Pair(
                            NavScreen.ChatScreen.firstArgName.orEmpty(),
                            chatId,
                        ),
                    )
                },
            )
        }

        // These three names must match the keys the chat screen passes to navigateWithArgs below
        // ("specialistId", "taskId", "orderId"). Otherwise the questionnaire receives empty
        // strings.
        val userQuestionnaireChatRoute = "UserQuestionnaireChatScreen"
            .withArgument("specialistId")
            .withArgument("taskId")
            .withArgument("orderId")

        // This is the full questionnaire opened from inside a chat. Complaints are enabled, and
        // feedback is tied to the task and order that led here. Any missing argument falls back to
        // an empty string rather than failing.
        composable(
            route = userQuestionnaireChatRoute,
            arguments = listOf(
                navArgument(name = "specialistId") {
                    type = NavType.StringType
                },
                navArgument(name = "taskId") {
                    type = NavType.StringType
                },
                navArgument(name = "orderId") {
                    type = NavType.StringType
                },
            ),
        ) { backStackEntry ->
            UserQuestionnaire(
                userId = backStackEntry.arguments?.get("specialistId") as? String ?: "",
                deepLink = "https://web.platform.example/specialist-questionnaire-from-chat/" +
                        "${backStackEntry.arguments?.get("specialistId") as? String ?: ""}",
                buttonConfig = QuestionnaireButtonConfig(
                    complaintEnabled = true,
                    feedback = FeedbackConfig(
                        taskId = backStackEntry.arguments?.get("taskId") as? String ?: "",
                        orderId = backStackEntry.arguments?.get("orderId") as? String ?: "",
                    ),
                ),
                onBackClick = { featureNavigator.navController.popBackStack() },
            )
        }

        // This destination exists for deep-link entry and carries only the specialist id. It
        // passes no buttonConfig, so the questionnaire gets no complaint or feedback setup from
        // this graph.
        composable(
            route = "UserQuestionnaireChatScreen" + "/specialistId={specialistId}",
            arguments = listOf(
                navArgument(name = "specialistId") {
                    type = NavType.StringType
                },
            ),
            deepLinks = listOf(
                navDeepLink {
                    // The {specialistId} placeholder fills the route argument of the same name.
                    // For example, a link ending in "/abc" opens the questionnaire with userId
                    // "abc".
                    uriPattern =
                        "https://web.platform.example/specialist-questionnaire-from-chat/{specialistId}"
                },
            ),
        ) { backStackEntry ->
            UserQuestionnaire(
                userId = backStackEntry.arguments?.get("specialistId") as? String ?: "",
                deepLink = "https://web.platform.example/specialist-questionnaire-from-chat/" +
                        "${backStackEntry.arguments?.get("specialistId") as? String ?: ""}",
                onBackClick = { featureNavigator.navController.popBackStack() },
            )
        }

        // This is the cooperation chat. Its id comes from in-app navigation or from any of the
        // deep links below, and an absent id becomes an empty string.
        composable(
            route = routePattern(NavScreen.ChatScreen),
            arguments = listOf(
                navArgument(NavScreen.ChatScreen.firstArgName.orEmpty()) {
                    type = NavType.StringType
                },
            ),
            deepLinks = listOf(
                navDeepLink {
                    // One web link and two push-notification links all supply the chat id through
                    // the same {chatId} placeholder. A reserve-funds link or an order price or
                    // proposal push therefore opens the matching chat directly.
                    uriPattern =
                        "https://web.platform.example/reserve-funds/{chatId}"
                },
                navDeepLink {
                    uriPattern =
                        "platformapp://push.platform.example/OrderPriceFixed/id={chatId}"
                },
                navDeepLink {
                    uriPattern =
                        "platformapp://push.platform.example/OrderProposalForCooperation/id={chatId}"
                },
            ),
        ) { backStackEntry ->
            CooperationChatScreen(
                chatId = backStackEntry.arguments?.get(NavScreen.ChatScreen.argumentKey) as? String
                    ?: "",
                onBackClick = { featureNavigator.navController.popBackStack() },
                goToUserQuestionnaireScreen = { taskId, orderId, specialistId ->
                    featureNavigator.navigateWithArgs(
                        NavScreen.UserQuestionnaireChatScreen,
                        null,
                        "specialistId" to specialistId,
                        "taskId" to taskId,
                        "orderId" to orderId,
                    )
                },
                functionalityOfChatScreen = functionalityOfChatScreen,
            )
        }
    }
}
