/*
 * Builds the nested navigation graph for a specialist's notifications, registered under
 * featureNavHost.route with "NotificationScreen" as its start. The notification list's callbacks
 * call featureNavigator.navigateWithArgs to reach order details, promotion details or a chat.
 * Order details can go on to a customer questionnaire in this graph. Each destination reads its
 * string arguments from the back stack entry and falls back to an empty string. Back actions pop
 * featureNavigator.navController, so every screen here shares that one back stack.
 */
package work.connect.w.feature.role.specialist.notifications.notifications.navigation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import app.navigation3.ScreenRoute
import routing.composable
import app.navigation2.FeatureNavHost
import app.navigation2.NavFlowNavigator
import app.navigation2.fullRoute
import navigation.NavScreen
import work.connect.w.feature.common.chats.chat.ui.view.CooperationChatScreen
import work.connect.w.feature.common.notifications.notifications.info.ui.info.NotificationsScreen
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.UserQuestionnaire
import work.connect.w.feature.role.specialist.order.order.details.ui.SpecialistPreviewOrderDetailsScreen
import work.connect.w.feature.role.specialist.promotion.ui.view.screens.PromotionDetailsScreen

// Notification list and the screens that can be opened from it.
fun NavGraphBuilder.specialistNotificationGraph(
    featureNavHost: FeatureNavHost,
    featureNavigator: NavFlowNavigator,
) {
    navigation(
        route = featureNavHost.route,
        startDestination = "NotificationScreen"
    ) {
        // Each callback passes null as the second argument and then key-to-value pairs. The keys
        // must equal the argument names declared by the target destination below, or the target
        // reads an empty value.
        composable(ScreenRoute.NotificationScreen) {
            // goToOrderDetails uses the literal keys "orderId" and "orderStatus", the same names
            // declared on the order details destination. The other two callbacks take their keys
            // from the route's argumentKey, and the `!!` throws if that key is null.
            NotificationsScreen(
                goToOrderDetails = { orderId, orderStatus ->
                    featureNavigator.navigateWithArgs(
                        ScreenRoute.OrderDetailsScreenFromNotificationSpecialist,
                        null,
                        "orderId" to orderId,
                        "orderStatus" to orderStatus
                    )
                },
                onNotificationClick = { promotionId ->
                    featureNavigator.navigateWithArgs(
                        ScreenRoute.PromotionDetailsScreen,
                        null,
                        ScreenRoute.PromotionDetailsScreen.argumentKey!! to promotionId
                    )
                },
                goToChatScreen = { chatId ->
                    featureNavigator.navigateWithArgs(
                        ScreenRoute.SpecialistChatScreenFromNotification,
                        null,
                        ScreenRoute.SpecialistChatScreenFromNotification.argumentKey!! to chatId,
                    )
                },
                onBackClick = { featureNavigator.navController.popBackStack() }
            )
        }



        // The argument name comes from the same argumentKey that goToChatScreen uses. Sender and
        // receiver therefore agree as long as both go through that property.
        composable(
            route = ScreenRoute.SpecialistChatScreenFromNotification.fullRoute(),
            arguments = listOf(navArgument(ScreenRoute.SpecialistChatScreenFromNotification.argumentKey!!) {
                // Declaring the type as a string makes the value stored in the arguments bundle a
                // String, which the `as? String` cast below expects.
                type = NavType.StringType
            })
        ) { navBackStackEntry ->
            val chatId =
                (navBackStackEntry.arguments?.get(ScreenRoute.SpecialistChatScreenFromNotification.argumentKey) as? String)
                    .orEmpty()
            // The chat id is never null here. For example, if the argument is absent, get returns
            // null, the safe cast gives null, and orEmpty turns it into "".
            CooperationChatScreen(
                chatId = chatId,
                onBackClick = { featureNavigator.navController.popBackStack() },
                goToUserQuestionnaireScreen = { specialistId, taskId, orderId ->
                    featureNavigator.navigateWithArgs(
                        NavScreen.UserQuestionnaireChatScreen,
                        null,
                        "specialistId" to specialistId,
                        "taskId" to taskId,
                        "orderId" to orderId,
                    )
                }
            ) { _, _ -> }
        }


        // Two string arguments, orderId and orderStatus, are declared by name. These names must
        // stay in step with the literal keys in the notification list's goToOrderDetails callback.
        composable(
            route = ScreenRoute.OrderDetailsScreenFromNotificationSpecialist.fullRoute(),
            arguments = listOf(
                navArgument("orderId") {
                    type = NavType.StringType
                },
                navArgument("orderStatus") {
                    type = NavType.StringType
                }
            )
        ) { backStackEntry ->
            val orderId = backStackEntry.arguments?.get("orderId") as? String ?: ""
            // The status gets the same fallback as the id, so a missing or non-string value
            // reaches the screen as "".
            val orderStatus = backStackEntry.arguments?.get("orderStatus") as? String ?: ""
            // onNavigate builds its key with argumentKey.orEmpty(), so a null key becomes ""
            // instead of throwing as the `!!` uses elsewhere would. onSelect opens the customer
            // questionnaire destination declared at the end of this graph.
            SpecialistPreviewOrderDetailsScreen(
                featureNavigator = featureNavigator,
                orderId = orderId,
                orderStatus = orderStatus,
                onNavigate = { chatId ->
                    featureNavigator.navigateWithArgs(
                        NavScreen.ChatScreen,
                        null,
                        NavScreen.ChatScreen.argumentKey.orEmpty() to chatId
                    )
                },
                onSelect = { specialistId ->
                    featureNavigator.navigateWithArgs(
                        ScreenRoute.CustomerQuestionnaireFromNotification,
                        null,
                        ScreenRoute.CustomerQuestionnaireFromNotification.argumentKey!! to specialistId
                    )
                }
            )
        }

        composable(
            route = ScreenRoute.PromotionDetailsScreen.fullRoute(),
            arguments = listOf(navArgument(ScreenRoute.PromotionDetailsScreen.argumentKey!!) {
                type = NavType.StringType
            })
        ) { navBackStackEntry ->
            val promotionId =
                (navBackStackEntry.arguments?.get(ScreenRoute.PromotionDetailsScreen.argumentKey) as? String)
                    .orEmpty()

            // promotionId is the value sent by onNotificationClick under
            // PromotionDetailsScreen.argumentKey, or "" if it is missing.
            PromotionDetailsScreen(
                promotionId = promotionId,
                onBackClick = { featureNavigator.navController.popBackStack() },
            )
        }


        // This destination is reached only from order details' onSelect, which passes a specialist
        // id under this route's argumentKey.
        composable(
            route = ScreenRoute.CustomerQuestionnaireFromNotification.fullRoute(),
            arguments = listOf(navArgument(ScreenRoute.CustomerQuestionnaireFromNotification.argumentKey!!) {
                type = NavType.StringType
            })
        ) { navBackStackEntry ->
            val nickName =
                navBackStackEntry.arguments?.get(ScreenRoute.CustomerQuestionnaireFromNotification.argumentKey) as? String
            // The value read under the questionnaire key, held as nickName, is passed on as
            // userId. It becomes "" when the argument is absent or not a String.
            UserQuestionnaire(
                userId = nickName.orEmpty(),
                onBackClick = { featureNavigator.navController.popBackStack() },
                deepLink = ""
            )
        }
    }
}
