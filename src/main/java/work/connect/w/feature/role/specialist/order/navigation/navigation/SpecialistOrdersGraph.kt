/*
 * Registers the specialist orders feature as a nested navigation graph with two destinations: the
 * orders list and a single order's details. The list screen's click callbacks send an order id and
 * status through the shared navigator, either to the details route or to the edit route. The
 * details screen reads those two values back from its arguments and can move on to a chat screen
 * with a chat id. Push-notification deep links can also open either destination directly.
 */
package work.connect.w.feature.role.specialist.order.navigation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.navigation2.FeatureNavHost
import app.navigation2.NavFlowNavigator
import app.navigation2.fullRoute
import routing.composable
import navigation.NavScreen
import navigation2.OrderRoute as SpecialistScreens
import work.connect.w.feature.role.specialist.order.order.details.ui.SpecialistPreviewOrderDetailsScreen
import work.connect.w.feature.role.specialist.order.orders.ui.SpecialistOrdersScreen

fun NavGraphBuilder.specialistOrdersGraph(
    featureRouter: FeatureNavHost,
    featureNavigator: NavFlowNavigator,
) {
    // The nested graph is registered under the feature host's own route, so navigating to that
    // route opens this graph at its start destination.
    val featureRoute: String = featureRouter.route

    // The start destination is a literal string, and it must match a route registered inside this
    // block, or the graph cannot be built.
    navigation(startDestination = "OrdersScreen", route = featureRoute) {
        composable(
            screen = SpecialistScreens.OrdersScreenRoute,
            deepLinks = listOf(
                navDeepLink {
                    // Three notification types each open the list screen, with the status carried
                    // as a path placeholder.
                    uriPattern =
                        "myapp://push-notification.myapp.example/type=OrderInWork/{orderStatus}"
                },
                navDeepLink {
                    uriPattern =
                        "myapp://push-notification.myapp.example/type=OrderCompleted/{orderStatus}"
                },
                navDeepLink {
                    uriPattern =
                        "myapp://push-notification.myapp.example/type=OrderCancelled/{orderStatus}"
                },
            ),
        ) { backStackEntry ->
            val screenId = SpecialistScreens.OrdersScreenRoute.argumentKey
            // A missing argument, or one that is not a String, gives null, which becomes an empty
            // initial screen.
            val currentId = backStackEntry.arguments?.get(screenId) as? String
            // Each `!!` below throws if the target route defines no such key.
            SpecialistOrdersScreen(
                initialScreen = currentId ?: "",
                onOrderClick = { orderId, orderStatus ->
                    featureNavigator.navigateWithArgs(
                        SpecialistScreens.OrderDetailsRoute,
                        null,
                        SpecialistScreens.OrderDetailsRoute.argumentKey!! to orderId,
                        SpecialistScreens.OrderDetailsRoute.secondaryKey!! to orderStatus,
                    )
                },
                onEditOrderClick = { id, orderStatus ->
                    featureNavigator.navigateWithArgs(
                        SpecialistScreens.EditOrderDetailsRoute,
                        null,
                        SpecialistScreens.EditOrderDetailsRoute.argumentKey!! to id,
                        SpecialistScreens.EditOrderDetailsRoute.secondaryKey!! to orderStatus,
                    )
                },
            )
        }
        // The details route is built from its base plus both argument keys, and it must agree with
        // how `navigateWithArgs` fills in the id and status.
        composable(
            route = SpecialistScreens.OrderDetailsRoute.fullRoute(),
            arguments = listOf(
                navArgument(SpecialistScreens.OrderDetailsRoute.argumentKey!!) {
                    // Both arguments are declared with no default, so the route expects both to be
                    // present.
                    type = NavType.StringType
                },
                navArgument(SpecialistScreens.OrderDetailsRoute.secondaryKey!!) {
                    type = NavType.StringType
                },
            ),
            deepLinks = listOf(
                navDeepLink {
                    // The `{orderStatus}` and `{orderId}` placeholders only fill the values read
                    // below if their names equal the route's argument keys.
                    uriPattern =
                        "myapp://push-notification.myapp.example/OrderCreated/{orderStatus}/id={orderId}"
                },
            ),
        ) {
            // Both values fall back to an empty string rather than null, so the screen always
            // receives non-null text.
            val screenId =
                it.arguments?.get(SpecialistScreens.OrderDetailsRoute.argumentKey) as? String ?: ""
            val orderStatus =
                it.arguments?.get(SpecialistScreens.OrderDetailsRoute.secondaryKey) as? String ?: ""
            SpecialistPreviewOrderDetailsScreen(
                featureNavigator = featureNavigator,
                orderId = screenId,
                orderStatus = orderStatus,
                onSelect = { chatId ->
                    featureNavigator.navigateWithArgs(
                        NavScreen.ChatScreen,
                        null,
                        NavScreen.ChatScreen.argumentKey!! to chatId,
                    )
                },
            )
        }
    }
}
