/*
 * Builds the customer's nested navigation graph for orders: the order list, order creation, the
 * specialist list, order status and order editing. Each destination reads its string arguments
 * from the back stack entry and turns missing ones into empty strings. Screens get callbacks that
 * push the next route through the shared NavFlowNavigator, with named arguments. The order list
 * and order status screens can also open from push-notification deep links whose path segments
 * fill those same arguments.
 */
package work.connect.w.feature.role.customer.order.order.navigation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import routing.composable
import navigation.NavScreen
import app.navigation2.FeatureNavHost
import app.navigation2.NavFlowNavigator
import routes.OrderRoutes
import work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen.EditOrderDetailsScreen
import work.connect.w.feature.role.customer.order.create.ui.view.CreateOrderContainerScreen
import work.connect.w.feature.role.customer.order.orders.ui.view.CustomerOrdersScreen
import work.connect.w.feature.role.customer.order_details_ui.ui.info.view.CustomerOrderDetailsScreen
import work.connect.w.feature.role.customer.specialists.ui.view.SpecialistsListScreen

/**
 * Every callback below uses the same featureNavigator, so all moves between these screens go
 * through one navigator.
 */
internal fun NavGraphBuilder.customerOrdersGraph(
    navHost: FeatureNavHost,
    featureNavigator: NavFlowNavigator
) {
    // The nested graph takes its route from navHost. The literal start destination must match the
    // route string that OrderRoutes.Orders registers, or the graph cannot start.
    navigation(
        startDestination = "OrdersScreen",
        route = navHost.route
    ) {
        // Registered without an arguments list, so the status value comes only from the deep-link
        // placeholder.
        composable(
            route = OrderRoutes.Orders,
            deepLinks = listOf(
                navDeepLink {
                    // The three patterns differ only in the type= segment. In each, the last path
                    // segment fills orderStatus. For example, a link ending in
                    // type=OrderCompleted/done gives the string "done".
                    uriPattern = "exampleapp://push-notification.example/type=OrderInWork/{orderStatus}"
                },
                navDeepLink {
                    uriPattern = "exampleapp://push-notification.example/type=OrderCompleted/{orderStatus}"
                },
                navDeepLink {
                    uriPattern = "exampleapp://push-notification.example/type=OrderCancelled/{orderStatus}"
                }
            )
        ) { backStackEntry ->
            val orderStatus = backStackEntry.arguments?.get(OrderRoutes.Orders.firstArg()) as? String

            // A safe cast followed by ?: "" means a launch from the app, with no deep link, passes
            // an empty status.
            CustomerOrdersScreen(
                orderStatus = orderStatus ?: "",
                onCreateOrderClick = {
                    featureNavigator.navigate(OrderRoutes.CreateOrder)
                },
                onOrderStatusClick = { orderId, orderStatus ->
                    featureNavigator.navigateWithArgs(
                        OrderRoutes.OrderStatus,
                        OrderRoutes.OrderStatus.firstArgName to orderId,
                        OrderRoutes.OrderStatus.secondArgName to orderStatus
                    )
                },
                onOrderDetailsClick = { id, orderStatus ->
                    featureNavigator.navigateWithArgs(
                        OrderRoutes.OrderDetails,
                        OrderRoutes.OrderDetails.firstArgName to id,
                        OrderRoutes.OrderDetails.secondArgName to orderStatus
                    )
                }
            )
        }

        // The destination takes no arguments, so each entry starts a fresh creation flow.
        composable(
            route = OrderRoutes.CreateOrder
        ) {
            // onBack gets a category id and navigates forward to the specialist list with it
            // instead of popping.
            CreateOrderContainerScreen(
                featureNavigator = featureNavigator,
                onBack = { categoryId ->
                    featureNavigator.navigateWithArgs(
                        OrderRoutes.SpecialistsList,
                        OrderRoutes.SpecialistsList.firstArgName to categoryId
                    )
                }
            )
        }

        // One string argument is declared. A null firstArgName falls back to an empty argument
        // name, both here and when reading.
        composable(
            route = OrderRoutes.SpecialistsList.routeWithArgs(),
            arguments = listOf(
                navArgument(OrderRoutes.SpecialistsList.firstArgName ?: "") {
                    type = NavType.StringType
                }
            )
        ) { backStackEntry ->
            val categoryId = backStackEntry.arguments?.run {
                // run on a null bundle yields null, and orEmpty turns both that and a missing key
                // into "".
                getString(OrderRoutes.SpecialistsList.firstArgName ?: "")
            }.orEmpty()

            // Back pops featureNavigator.navController directly. Creating an order or opening a
            // profile pushes a new route.
            SpecialistsListScreen(
                navController = featureNavigator,
                categoryId = categoryId,
                onBackClick = { featureNavigator.navController.popBackStack() },
                createNewOrder = {
                    featureNavigator.navigate(OrderRoutes.CreateOrder)
                },
                goToUserQuestionnaire = { specialistId ->
                    featureNavigator.navigateWithArgs(
                        NavRoute = OrderRoutes.Specialist,
                        (OrderRoutes.Specialist.firstArgName ?: "") to specialistId
                    )
                }
            )
        }

        // The argument names come from OrderDetails.firstArgName and OrderStatus.firstArgName.
        // Either !! throws while the graph is built if that name is null.
        composable(
            route = OrderRoutes.OrderStatus.routeWithArgs(),
            arguments = listOf(
                navArgument(OrderRoutes.OrderDetails.firstArgName!!) {
                    type = NavType.StringType
                },
                navArgument(OrderRoutes.OrderStatus.firstArgName!!) {
                    type = NavType.StringType
                }
            ),
            deepLinks = listOf(
                navDeepLink {
                    // Both the status and the id arrive as path placeholders, as in
                    // OrderCreated/new/id=42 giving "new" and "42".
                    uriPattern = "exampleapp://push-notification.example/OrderCreated/{orderStatus}/id={orderId}"
                }
            )
        ) {

            // The id is looked up under OrderDetails.firstArg() and the status under
            // OrderStatus.secondArg(). Each falls back to "" if absent or not a String.
            val orderId = (it.arguments?.get(
                OrderRoutes.OrderDetails.firstArg()
            ) as? String).orEmpty()

            val orderStatus =
                (it.arguments?.get(OrderRoutes.OrderStatus.secondArg()) as? String)
                    .orEmpty()

            // The first button opens editing with the id it receives and the status read above.
            // The second opens the chat screen with a chat id. The third opens a specialist's
            // profile.
            CustomerOrderDetailsScreen(
                featureNavigator = featureNavigator,
                orderId = orderId,
                orderStatus = orderStatus,
                onFirstButtonClick = { id ->
                    featureNavigator.navigateWithArgs(
                        NavRoute = OrderRoutes.OrderDetails,
                        OrderRoutes.OrderDetails.firstArgName to id,
                        OrderRoutes.OrderDetails.secondArgName!! to orderStatus
                    )
                },
                onSecondButtonClick = { chatId ->
                    featureNavigator.navigateWithArgs(
                        NavRoute = NavScreen.ChatScreen,
                        (NavScreen.ChatScreen.firstArgName ?: "") to chatId
                    )
                },
                onThirdButtonClick = { specialistId ->
                    featureNavigator.navigateWithArgs(
                        NavRoute = OrderRoutes.Specialist,
                        (OrderRoutes.Specialist.firstArgName ?: "") to specialistId
                    )
                }
            )
        }
        // Both arguments are typed as strings. The second name is forced with !!, so a null
        // secondArgName fails at graph construction.
        composable(
            route = OrderRoutes.OrderDetails.routeWithArgs(),
            arguments = listOf(
                navArgument(OrderRoutes.OrderDetails.firstArgName) {
                    type = NavType.StringType
                },
                navArgument(OrderRoutes.OrderDetails.secondArgName!!) {
                    type = NavType.StringType
                }
            )
        ) {

            // Both values are read with the same safe cast and empty fallback, then passed
            // unchanged to the editing screen.
            val orderId = (it.arguments?.get(OrderRoutes.OrderDetails.firstArg()) as? String)
                .orEmpty()
            val orderStatus =
                (it.arguments?.get(OrderRoutes.OrderDetails.secondArg()) as? String)
                    .orEmpty()

            EditOrderDetailsScreen(
                featureNavigator = featureNavigator,
                orderId = orderId,
                orderStatus = orderStatus
            )
        }
    }
}
