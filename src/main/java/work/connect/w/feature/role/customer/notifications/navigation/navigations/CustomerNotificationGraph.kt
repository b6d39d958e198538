/*
 * Builds a nested navigation graph for customer notifications under the route of the given
 * FeatureNavHost. The notification list opens order details or a chat, and order details leads on
 * to editing, a chat or a specialist questionnaire. Every move forward calls
 * featureNavigator.navigateWithArgs with named String arguments, and each target route declares
 * arguments of the same names and reads them back. Back actions pop featureNavigator's controller.
 */
package work.connect.w.feature.role.customer.notifications.navigation.navigations

import androidx.compose.runtime.Composable
import work.connect.w.feature.common.chats.chat.ui.view.viewmodel.CooperationChatScreenViewModel
import work.connect.w.feature.role.customer.chat.ui.ChatScreen
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import routing.composable
import app.navigation2.FeatureNavHost
import app.navigation2.NavFlowNavigator
import navigation.NavScreen
import app.navigation2.fullRoute
import app.notification4.NotificationRoute
import app.nav.route.NavRoute
import work.connect.w.feature.common.chats.chat.ui.view.CooperationChatScreen
import work.connect.w.feature.common.notifications.notifications.info.ui.info.NotificationsScreen
import work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen.EditOrderDetailsScreen
import work.connect.w.feature.role.customer.order_details_ui.ui.info.view.CustomerOrderDetailsScreen
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.UserQuestionnaire

/**
 * Wraps the customer ChatScreen in the two-argument composable shape, taking a view model and a
 * close callback, that chat graphs accept as screen content.
 */
val CustomerNotificationChatSheet: @Composable (vm: CooperationChatScreenViewModel, onCloseBottomSheet: () -> Unit) -> Unit =
    { viewModel, onCloseBottomSheet -> ChatScreen(viewModel = viewModel, onCloseBottomSheet = onCloseBottomSheet) }

fun NavGraphBuilder.customerNotificationGraph(featureNavHost: FeatureNavHost, featureNavigator: NavFlowNavigator) {
    // The cast requires featureNavHost to also be a NavRoute, otherwise a ClassCastException is
    // thrown. The literal start destination must match the route under which
    // NotificationRoute.NotificationScreen registers.
    navigation(startDestination = "NotificationScreen", route = (featureNavHost as NavRoute).route) {
        composable(NotificationRoute.NotificationScreen) {
            // The orderId and orderStatus pair keys must match the argument names declared on the
            // order-details route below. The chat id is sent under the chat route's argumentKey.
            NotificationsScreen(goToOrderDetails = { orderId, orderStatus ->
                featureNavigator.navigateWithArgs(
                    NotificationRoute.OrderDetailsFromNotification,
                    null,
                    "orderId" to orderId,
                    "orderStatus" to orderStatus
                )
            }, goToChatScreen = { chatId ->
                featureNavigator.navigateWithArgs(
                    NotificationRoute.CustomerChatFromNotification,
                    null,
                    NotificationRoute.CustomerChatFromNotification.argumentKey.orEmpty() to chatId
                )
            }, onBackClick = {
                featureNavigator.navController.navigateUp()
            })
        }
        // argumentKey!! throws while the graph is built if this route defines no key, whereas the
        // sending side above falls back to orEmpty().
        composable(route = NotificationRoute.CustomerChatFromNotification.fullRoute(), arguments = listOf(navArgument(name = NotificationRoute.CustomerChatFromNotification.argumentKey!!) {
            type = NavType.StringType
        })) { backStackEntry ->
            val chatId = (backStackEntry.arguments?.get(NotificationRoute.CustomerChatFromNotification.argumentKey) as? String).orEmpty()
            // chatId is an empty string when the argument is missing or not a String. The
            // questionnaire callback forwards three named ids to
            // NavScreen.UserQuestionnaireChatScreen.
            CooperationChatScreen(
                chatId = chatId,
                onBackClick = {
                    featureNavigator.navController.navigateUp()
                },
                goToUserQuestionnaireScreen = { specialistId, taskId, orderId ->
                    featureNavigator.navigateWithArgs(
                        NavScreen.UserQuestionnaireChatScreen,
                        null,
                        "specialistId" to specialistId,
                        "taskId" to taskId,
                        "orderId" to orderId
                    )
                },
                functionalityOfChatScreen = { _, _ -> }
            )
        }
        // The two String arguments are named to match the keys sent by goToOrderDetails and by the
        // edit button below.
        composable(route = NotificationRoute.OrderDetailsFromNotification.fullRoute(), arguments = listOf(
            navArgument("orderId") {
                type = NavType.StringType
            },
            navArgument("orderStatus") {
                type = NavType.StringType
            }
        )) { backStackEntry ->
            val orderId = (backStackEntry.arguments?.get("orderId") as? String).orEmpty()
            val orderStatus = (backStackEntry.arguments?.get("orderStatus") as? String).orEmpty()

            // The first button forwards this screen's own orderId and orderStatus to the edit
            // route. The second opens NavScreen.ChatScreen, not the notification chat route. The
            // third sends the specialist id under the questionnaire route's key.
            CustomerOrderDetailsScreen(
                featureNavigator = featureNavigator,
                orderId = orderId,
                orderStatus = orderStatus,
                onFirstButtonClick = {
                    featureNavigator.navigateWithArgs(
                        NotificationRoute.EditOrderDetailsFromNotification,
                        null,
                        "orderId" to orderId,
                        "orderStatus" to orderStatus
                    )
                },
                onSecondButtonClick = { chatId ->
                    featureNavigator.navigateWithArgs(
                        NavScreen.ChatScreen,
                        null,
                        NavScreen.ChatScreen.argumentKey.orEmpty() to chatId
                    )
                },
                onThirdButtonClick = { specialistId ->
                    featureNavigator.navigateWithArgs(
                        NotificationRoute.SpecialistQuestionnaireFromNotification,
                        null,
                        NotificationRoute.SpecialistQuestionnaireFromNotification.argumentKey.orEmpty() to specialistId
                    )
                }
            )
        }
        // Declares the same two arguments as the details route, so the values the details screen
        // passes along arrive unchanged.
        composable(route = NotificationRoute.EditOrderDetailsFromNotification.fullRoute(), arguments = listOf(
            navArgument("orderId") {
                type = NavType.StringType
            },
            navArgument("orderStatus") {
                type = NavType.StringType
            }
        )) { backStackEntry ->
            val orderId = (backStackEntry.arguments?.get("orderId") as? String).orEmpty()
            val orderStatus = (backStackEntry.arguments?.get("orderStatus") as? String).orEmpty()

            EditOrderDetailsScreen(
                featureNavigator = featureNavigator,
                orderId = orderId,
                orderStatus = orderStatus
            )
        }
        // The route can also be reached by deep link. Navigation binds the URI placeholder to the
        // argument of the same name, so a deep link fills it only when argumentKey equals that
        // placeholder.
        composable(
            route = NotificationRoute.SpecialistQuestionnaireFromNotification.fullRoute(), arguments = listOf(
                navArgument(NotificationRoute.SpecialistQuestionnaireFromNotification.argumentKey!!) {
                    type = NavType.StringType
                }
            ), deepLinks = listOf(navDeepLink {
                uriPattern = "https://frontend-dev.app.example/specialist-questionnaire-from-notifications/{specialistId}"
            })
        ) { backStackEntry ->
            val specialistId = backStackEntry.arguments?.get(NotificationRoute.SpecialistQuestionnaireFromNotification.argumentKey) as? String
            // A missing or non-String specialist id becomes an empty userId.
            UserQuestionnaire(
                userId = specialistId.orEmpty(),
                deepLink = "https://frontend-dev.app.example/specialist-questionnaire-from-notifications/specialistId",
                onBackClick = {
                    featureNavigator.navController.navigateUp()
                }
            )
        }
    }
}
