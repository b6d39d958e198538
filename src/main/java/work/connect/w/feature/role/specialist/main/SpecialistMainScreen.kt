package work.connect.w.feature.role.specialist.main

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import org.koin.androidx.compose.getViewModel
import app.navigation2.NavFlowNavigator
import app.navigation2.NavRoute
import work.connect.w.feature.common.main.ui.info.MainScreen
import work.connect.w.feature.role.specialist.main.navigation.MainSpecialistNavigationGraph

/**
 * Passed to MainScreen as a set, so only membership matters and order has no effect.
 */
val topLevelRoutes = hashSetOf(
    NavRoute("ChatScreen"),
    NavRoute("CreateStripeWalletScreen"),
    NavRoute("PromotionScreen"),
    NavRoute("SpecialistOtpCodeScreen"),
    NavRoute("SpecialistChatScreenFromNotification"),
    NavRoute("StartChat")
)

@Composable
fun SpecialistMainScreen(
    logout: () -> Unit,
    goToAccountIsBlockedScreen: () -> Unit
) {
    // The controller is shared by the navigator and the graph below, so both act on the same back
    // stack.
    val navController = rememberNavController()
    val flowNavigator = NavFlowNavigator(navController)
    // The view model comes from Koin; its constructor arguments are supplied by
    // specialistMainScreenModule.
    val viewModel = getViewModel<SpecialistMainScreenViewModel>()
    MainScreen(
        flowNavigator = flowNavigator, viewModel = viewModel, topLevelRoutes = topLevelRoutes,
        content = { paddingValues ->
            MainSpecialistNavigationGraph(
                navController = navController,
                modifier = Modifier.padding(paddingValues),
                navNavigator = flowNavigator,
                logout = logout
            )
        },
        goToAccountIsBlockedScreen = { goToAccountIsBlockedScreen() }
    )
}
