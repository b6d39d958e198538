package work.connect.w.feature.role.specialist.notifications.notifications.navigation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import app.navigation3.ScreenRoute
import navgraph.composable
import app.navigation2.FeatureNavHost
import app.navigation2.NavFlowNavigator
import routes.route
import navigation.NavScreen
import work.connect.w.feature.common.chats.chat.ui.view.CooperationChatScreen
import work.connect.w.feature.common.notifications.notifications.info.ui.info.NotificationsScreen
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.UserQuestionnaire
import work.connect.w.feature.role.specialist.order.order.details.ui.SpecialistPreviewOrderDetailsScreen
import work.connect.w.feature.role.specialist.promotion.ui.view.screens.promotionDetailsScreen

// Notification list and the screens that can be opened from it.
fun NavGraphBuilder.specialistNotificationGraph(
    featureNavHost: FeatureNavHost,
    featureNavigator: NavFlowNavigator,
) {
    // The graph route comes from the host, so the host's start destination must point at this
    // nested graph; inside it, the first screen is the one whose route string is
    // "NotificationScreen".
    navigation(
        route = featureNavHost.startDestination,
        startDestination = "NotificationScreen"
    ) {
        // Each callback passes null as the second argument of navigateWithArgs and supplies
        // arguments as name-to-value pairs that must match the names declared by the target
        // destination.
        composable(ScreenRoute.NotificationScreen) {
            NotificationsScreen(
                openOrderDetails = { orderId, orderStatus ->
                    featureNavigator.navigateWithArgs(
                        screenBase = ScreenRoute.OrderDetailsScreenFromNotificationSpecialist,
                        null,
                        "orderId" to orderId,
                        "orderStatus" to orderStatus
                    )
                },
                openPromotionDetails = { promotionId ->
                    featureNavigator.navigateWithArgs(
                        screenBase = ScreenRoute.PromotionDetailsScreen,
                        null,
                        ScreenRoute.PromotionDetailsScreen.argumentKey!! to promotionId
                    )
                },
                openChatScreen = { chatId ->
                    featureNavigator.navigateWithArgs(
                        screenBase = ScreenRoute.SpecialistChatScreenFromNotification,
                        null,
                        ScreenRoute.SpecialistChatScreenFromNotification.argumentKey!! to chatId,
                    )
                },
                onBackClick = { featureNavigator.navController.o() }
            )
        }



        composable(
            route = ScreenRoute.SpecialistChatScreenFromNotification.route,
            arguments = listOf(navArgument(ScreenRoute.SpecialistChatScreenFromNotification.argumentKey!!) {
                type = NavType.StringType
            })
        ) { navBackStackEntry ->
            val chatId =
                (navBackStackEntry.arguments?.get(ScreenRoute.SpecialistChatScreenFromNotification.argumentName) as? String)
                    .orEmpty()
            CooperationChatScreen(
                chatId = chatId,
                onBackClick = { featureNavigator.navController.o() },
                openChatScreen = { specialistId, taskId, orderId ->
                    featureNavigator.navigateWithArgs(
                        screenBase = NavScreen.UserQuestionnaireChatScreen,
                        null,
                        "specialistId" to specialistId,
                        "taskId" to taskId,
                        "orderId" to orderId,
                    )
                }
            ) {}
        }


        // Order id and status are both declared as strings, so callers must pass string values
        // even when the status is an enum-like code.
        composable(
            route = ScreenRoute.OrderDetailsScreenFromNotificationSpecialist.route,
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
            val orderStatus = backStackEntry.arguments?.get("orderStatus") as? String ?: ""
            SpecialistPreviewOrderDetailsScreen(
                navigator = featureNavigator,
                orderId = orderId,
                orderStatus = orderStatus,
                openChatRoom = { chatId ->
                    featureNavigator.navigateWithArgs(
                        screenBase = NavScreen.ChatScreen,
                        null,
                        NavScreen.ChatScreen.firstArgName.orEmpty() to chatId
                    )
                },
                openUserDetails = { specialistId ->
                    featureNavigator.navigateWithArgs(
                        screenBase = ScreenRoute.CustomerQuestionnaireFromNotification,
                        null,
                        ScreenRoute.CustomerQuestionnaireFromNotification.argumentKey!! to specialistId
                    )
                }
            )
        }

        composable(
            route = ScreenRoute.PromotionDetailsScreen.route,
            arguments = listOf(navArgument(ScreenRoute.PromotionDetailsScreen.argumentKey!!) {
                type = NavType.StringType
            })
        ) { navBackStackEntry ->
            val promotionId =
                (navBackStackEntry.arguments?.get(ScreenRoute.PromotionDetailsScreen.argumentName) as? String)
                    .orEmpty()

            promotionDetailsScreen(
                promotionId = promotionId,
                onBackClick = { featureNavigator.navController.o() },
            )
        }


        composable(
            route = ScreenRoute.CustomerQuestionnaireFromNotification.route,
            arguments = listOf(navArgument(ScreenRoute.CustomerQuestionnaireFromNotification.argumentKey!!) {
                type = NavType.StringType
            })
        ) { navBackStackEntry ->
            val nickName =
                navBackStackEntry.arguments?.get(ScreenRoute.CustomerQuestionnaireFromNotification.argumentName) as? String
            UserQuestionnaire(
                userName = nickName.orEmpty(),
                onBackClick = { featureNavigator.navController.o() },
                avatarUrl = ""
            )
        }
    }
}
