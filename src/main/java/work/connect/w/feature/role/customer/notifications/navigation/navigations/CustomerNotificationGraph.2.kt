package work.connect.w.feature.role.customer.notifications.navigation.navigations

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import navcompose.composable
import app.navigation2.FeatureNavHost
import app.navigation2.NavFlowNavigator
import navigation.NavScreen
import navutils.routeWithArgs
import notifications.NotificationRoutes
import app.nav.route.NavRoute
import work.connect.w.feature.common.chats.chat.ui.view.CooperationChatScreen
import work.connect.w.feature.common.notifications.notifications.info.ui.info.NotificationsScreen
import work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen.EditOrderDetailsScreen
import work.connect.w.feature.role.customer.order_details_ui.ui.info.view.CustomerOrderDetailsScreen
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.UserQuestionnaire

fun NavGraphBuilder.customerNotificationGraph(featureNavHost: FeatureNavHost, featureNavigator: NavFlowNavigator) {
    // The route of this nested graph comes from the host, so featureNavHost must also be a
    // NavRoute or this cast throws.
    navigation(startDestination = "NotificationScreen", route = (featureNavHost as NavRoute).route) {
        composable(route = NotificationRoutes.NotificationsRoute) {
            NotificationsScreen(onNavigateToOrderDetails = { orderId, orderStatus ->
                featureNavigator.navigateWithArgs(
                    NotificationRoutes.OrderDetailsRoute,
                    null,
                    "orderId" to orderId,
                    "orderStatus" to orderStatus
                )
            }, onNavigateToChat = { chatId ->
                featureNavigator.navigateWithArgs(
                    NotificationRoutes.ChatRoute,
                    null,
                    NotificationRoutes.ChatRoute.firstArgName.orEmpty() to chatId
                )
            }, onNavigateBack = {
                featureNavigator.navController.navigateUp()
            })
        }
        // The `!!` throws while the graph is being built if ChatRoute has no first argument name,
        // so a route without arguments fails at startup rather than at navigation time.
        composable(route = NotificationRoutes.ChatRoute.routeWithArgs(), arguments = listOf(navArgument(name = NotificationRoutes.ChatRoute.firstArgName!!) {
            type = NavType.StringType
        })) { backStackEntry ->
            val chatId = (backStackEntry.arguments?.get(NotificationRoutes.ChatRoute.argumentKey()) as? String).orEmpty()
            CooperationChatScreen(
                chatId = chatId,
                onNavigateBack = {
                    featureNavigator.navController.navigateUp()
                },
                onNavigateToCustomerQuestionnaire = { specialistId, taskId, orderId ->
                    featureNavigator.navigateWithArgs(
                        NavScreen.UserQuestionnaireChatScreen,
                        null,
                        "specialistId" to specialistId,
                        "taskId" to taskId,
                        "orderId" to orderId
                    )
                },
                bottomSheetContent = {}
            )
        }
        // The names "orderId" and "orderStatus" here must match the pair keys passed to
        // navigateWithArgs by the notifications and chat callbacks, or the values arrive empty.
        composable(route = NotificationRoutes.OrderDetailsRoute.routeWithArgs(), arguments = listOf(
            navArgument("orderId") {
                type = NavType.StringType
            },
            navArgument("orderStatus") {
                type = NavType.StringType
            }
        )) { backStackEntry ->
            val orderId = (backStackEntry.arguments?.get("orderId") as? String).orEmpty()
            val orderStatus = (backStackEntry.arguments?.get("orderStatus") as? String).orEmpty()

            CustomerOrderDetailsScreen(
                featureNavigator = featureNavigator,
                orderId = orderId,
                orderStatus = orderStatus,
                onNavigateToEdit = {
                    featureNavigator.navigateWithArgs(
                        NotificationRoutes.EditOrderDetailsRoute,
                        null,
                        "orderId" to orderId,
                        "orderStatus" to orderStatus
                    )
                },
                onNavigateToChat = { chatId ->
                    featureNavigator.navigateWithArgs(
                        NavScreen.ChatScreen,
                        null,
                        NavScreen.ChatScreen.firstArgName.orEmpty() to chatId
                    )
                },
                onNavigateToSpecialistQuestionnaire = { specialistId ->
                    featureNavigator.navigateWithArgs(
                        NotificationRoutes.SpecialistQuestionnaireRoute,
                        null,
                        NotificationRoutes.SpecialistQuestionnaireRoute.firstArgName.orEmpty() to specialistId
                    )
                }
            )
        }
        // Declares the same two string arguments as the order details route, since the edit
        // callback forwards both values unchanged.
        composable(route = NotificationRoutes.EditOrderDetailsRoute.routeWithArgs(), arguments = listOf(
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
        composable(
            route = NotificationRoutes.SpecialistQuestionnaireRoute.routeWithArgs(), arguments = listOf(
                navArgument(NotificationRoutes.SpecialistQuestionnaireRoute.firstArgName!!) {
                    type = NavType.StringType
                }
            ), deepLinks = listOf(navDeepLink {
                // The `{specialistId}` placeholder in the pattern must match the argument name
                // declared above, or the deep link will not fill the argument.
                uriPattern = "https://frontend-dev.app.example/specialist-questionnaire-from-notifications/{specialistId}"
            })
        ) { backStackEntry ->
            val specialistId = backStackEntry.arguments?.get(NotificationRoutes.SpecialistQuestionnaireRoute.argumentKey()) as? String
            UserQuestionnaire(
                specialistId = specialistId.orEmpty(),
                questionnaireLink = "https://frontend-dev.app.example/specialist-questionnaire-from-notifications/specialistId",
                onBackClick = {
                    featureNavigator.navController.navigateUp()
                }
            )
        }
    }
}
