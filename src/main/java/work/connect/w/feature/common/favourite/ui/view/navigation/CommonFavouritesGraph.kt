/*
 * Builds a nested navigation graph under the parent host's route, starting at the favourites list,
 * with destinations for creating an order and for a specialist questionnaire. The list screen's
 * callbacks drive the shared featureNavigator, passing a chat id or a user id as a single named
 * argument. Every back action pops the same nav controller's back stack. The questionnaire
 * destination can also be opened by a web deep link and rebuilds that link from the id it
 * receives.
 */
package work.connect.w.feature.common.favourite.ui.view.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import app.navigation.ScreenRoute
import app.navigation2.FeatureNavHost
import app.navigation2.NavFlowNavigator
import routing.composable
import app.navigation2.fullRoute
import navigation.NavScreen
import work.connect.w.feature.common.favourite.ui.view.list.FavoriteUsersListScreen
import work.connect.w.feature.role.customer.order.create.ui.view.CreateOrderContainerScreen
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.UserQuestionnaire

fun NavGraphBuilder.commonFavouritesGraph(
    parentNavHost: FeatureNavHost,
    featureNavigator: NavFlowNavigator,
) {
    // The start destination is a plain string, so it must equal the route the favourites
    // destination below is registered under; otherwise the graph has no valid start.
    navigation(
        startDestination = "FavouritesScreen",
        route = parentNavHost.route,
    ) {

        composable(ScreenRoute.FavouritesScreen) {
            // If either target screen has no argument name, the key falls back to an empty string.
            FavoriteUsersListScreen(
                goToChat = { chatId ->
                    featureNavigator.navigateWithArgs(
                        NavScreen.ChatScreen,
                        null,
                        Pair(NavScreen.ChatScreen.firstArgName ?: "", chatId),
                    )
                },
                goToUserQuestionnaire = { userId ->
                    featureNavigator.navigateWithArgs(
                        ScreenRoute.DordeRaScreen,
                        null,
                        Pair(ScreenRoute.DordeRaScreen.secondaryName ?: "", userId),
                    )
                },
                createNewOrder = { featureNavigator.navigate(ScreenRoute.CreateOrderScreen) },
                onBackClick = { featureNavigator.navController.popBackStack() },
            )
        }

        composable(ScreenRoute.CreateOrderScreen) {
            // The order screen gets the navigator for its own steps and a close callback that pops
            // back to the list.
            CreateOrderContainerScreen(featureNavigator) { featureNavigator.navController.popBackStack() }
        }

        // Declares one string argument and a deep-link pattern whose specialistId placeholder
        // supplies the id when the screen is opened from the web.
        composable(
            ScreenRoute.DordeRaScreen.fullRoute(),
            arguments = listOf(navArgument(ScreenRoute.DordeRaScreen.secondaryName ?: "") {
                type = NavType.StringType
            }),
            deepLinks = listOf(navDeepLink {
                uriPattern =
                    "https://frontend.app.example/specialist-questionnaire-from-favorites/{specialistId}"
            }),
        ) { backStackEntry ->
            // A missing or non-string argument falls back to an empty id
            val specialistId =
                backStackEntry.arguments?.get(ScreenRoute.DordeRaScreen.argumentKey) as? String ?: ""
            // The placeholder is replaced with the received id, so id 42 ends the path in "/42",
            // and an empty id ends it in a bare slash.
            val uri = "https://frontend.app.example/specialist-questionnaire-from-favorites/$specialistId"
            UserQuestionnaire(
                userId = specialistId,
                deepLink = uri,
                onBackClick = {
                    featureNavigator.navController.popBackStack()
                },
            )
        }
    }
}
