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
import navbuilder.composable
import navigation.NavScreen
import routes.routeWithArgs
import work.connect.w.feature.common.favourite.ui.view.list.FavoriteUsersListScreen
import work.connect.w.feature.role.customer.order.create.ui.view.CreateOrderContainerScreen
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.UserQuestionnaire

fun NavGraphBuilder.commonFavouritesGraph(
    parentNavHost: FeatureNavHost,
    featureNavigator: NavFlowNavigator,
) {
    // The start destination string must equal the favourites screen route below or the graph has
    // no valid start.
    navigation(
        startDestination = "FavouritesScreen",
        route = parentNavHost.route,
    ) {

        composable(ScreenRoute.FavouritesScreen.instance) {
            FavoriteUsersListScreen(
                openChatDetailsScreen = { chatId ->
                    featureNavigator.navigateWithArgs(
                        screen = NavScreen.ChatScreen.instance,
                        null,
                        Pair(NavScreen.ChatScreen.instance.firstArgName ?: "", chatId),
                    )
                },
                openDordeRaScreen = { userId ->
                    featureNavigator.navigateWithArgs(
                        ScreenRoute.DordeRaScreen.instance,
                        null,
                        Pair(ScreenRoute.DordeRaScreen.instance.secondaryName ?: "", userId),
                    )
                },
                navigateToCreateOrderScreen = { featureNavigator.navigate(ScreenRoute.CreateOrderScreen.instance) },
                popBackStack = { featureNavigator.navController.popBackStack() },
            )
        }

        composable(ScreenRoute.CreateOrderScreen.instance) {
            CreateOrderContainerScreen(featureNavigator, null)
        }

        composable(
            ScreenRoute.DordeRaScreen.instance.routeWithArgs(),
            arguments = listOf(navArgument(ScreenRoute.DordeRaScreen.instance.secondaryName ?: "") {
                type = NavType.StringType
            }),
            deepLinks = listOf(navDeepLink {
                // The specialistId placeholder must match the argument name registered above for
                // deep links to fill it.
                uriPattern =
                    "https://frontend.app.example/specialist-questionnaire-from-favorites/{specialistId}"
            }),
        ) { backStackEntry ->
            // A missing or non-string argument falls back to an empty id
            val specialistId =
                backStackEntry.arguments?.get(ScreenRoute.DordeRaScreen.instance.argumentKey()) as? String ?: ""
            // The questionnaire link is rebuilt from the argument, so an empty id yields a link
            // that ends in a bare slash.
            val uri = "https://frontend.app.example/specialist-questionnaire-from-favorites/$specialistId"
            UserQuestionnaire(
                userId = specialistId,
                uri = uri,
                navigateBack = {
                    featureNavigator.navController.popBackStack()
                },
            )
        }
    }
}
