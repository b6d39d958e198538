/*
 * Registers a nested navigation graph under the host's route that links the FAQ list screen to the
 * FAQ detail screen. Picking an item navigates with the chosen FAQ id as one string argument, and
 * the detail destination reads it back from its back stack entry. Both screens close by popping
 * the shared navController.
 */
package work.connect.w.feature.common.frequently.asked.questions.ui.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import app.faq.screen.FaqScreen
import app.navigation2.FeatureNavHost
import app.navigation2.NavFlowNavigator
import routing.composable
import app.navigation2.fullRoute
import work.connect.w.feature.common.frequently.asked.questions.ui.FAQInfoScreen
import work.connect.w.feature.common.frequently.asked.questions.ui.FAQListScreen

fun NavGraphBuilder.commonFAQGraph(
    featureNavHost: FeatureNavHost,
    featureNavigator: NavFlowNavigator,
) {
    // The start destination is a plain string, so it must equal the route the list destination
    // registers, or the graph cannot open.
    navigation(
        route = featureNavHost.route,
        startDestination = "FAQListScreen"
    ) {
        composable(screen = FaqScreen.FaqListScreen) {
            FAQListScreen(
                onBackClick = {
                    featureNavigator.navController.popBackStack()
                },
                openFAQInfoScreen = { faqId ->
                    val infoScreen = FaqScreen.FaqInfoScreen
                    featureNavigator.navigateWithArgs(
                        infoScreen,
                        null,
                        Pair(infoScreen.argumentKey!!, faqId)
                    )
                })
        }

        composable(
            route = FaqScreen.FaqInfoScreen.fullRoute(),
            arguments = listOf(
                navArgument(FaqScreen.FaqInfoScreen.argumentKey ?: "") {
                    type = NavType.StringType
                },
            )
        ) { backStackEntry ->
            val arguments = backStackEntry.arguments?.get(FaqScreen.FaqInfoScreen.argumentKey) as? String

            FAQInfoScreen(
                faqId = arguments ?: "",
                onBackClick = {
                    featureNavigator.navController.popBackStack()
                }
            )
        }
    }
}
