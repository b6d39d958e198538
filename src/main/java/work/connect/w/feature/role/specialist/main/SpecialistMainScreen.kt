/*
 * Builds the specialist role's main screen by handing the shared MainScreen a navigation
 * controller, a flow navigator wrapping it, a Koin-provided view model and the specialist
 * navigation graph. The one controller feeds both the navigator and the graph, so both act on the
 * same back stack.
 */
package work.connect.w.feature.role.specialist.main

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import org.koin.androidx.compose.koinViewModel
import app.navigation2.NavFlowNavigator
import app.navigation2.NavFlowRoute
import work.connect.w.feature.common.main.ui.info.MainScreen
import work.connect.w.feature.role.specialist.main.navigation.MainSpecialistNavigationGraph

/**
 * Routes passed to MainScreen as its bottom bar ignore list; being a hash set, any repeated route
 * counts once.
 */
val topLevelRoutes = hashSetOf(
    NavFlowRoute("ChatScreen"),
    NavFlowRoute("CreateStripeWalletScreen"),
    NavFlowRoute("PromotionScreen"),
    NavFlowRoute("SpecialistOtpCodeScreen"),
    NavFlowRoute("SpecialistChatScreenFromNotification"),
    NavFlowRoute("StartChat")
)

@Composable
fun SpecialistMainScreen(
    logout: () -> Unit,
    goToAccountIsBlockedScreen: () -> Unit
) {
    // Remembered, so recomposition keeps the same controller and back stack.
    val navController = rememberNavController()
    val flowNavigator = NavFlowNavigator(navController)
    val viewModel = koinViewModel<SpecialistMainScreenViewModel>()
    // MainScreen supplies paddingValues to the graph lambda, which applies them as padding; logout
    // reaches only the graph.
    MainScreen(
        featureNavigator = flowNavigator, viewModel = viewModel, bottomBarIgnoreList = topLevelRoutes,
        navigationGraph = { paddingValues ->
            MainSpecialistNavigationGraph(
                navController = navController,
                modifier = Modifier.padding(paddingValues),
                featureNavigator = flowNavigator,
                logout = logout
            )
        },
        goToAccountIsBlockedScreen = { goToAccountIsBlockedScreen() }
    )
}
