/*
 * Builds the customer's main screen by passing a remembered navigation controller, a navigator
 * over it and a Koin-supplied view model into the shared MainScreen. MainScreen's content slot
 * hosts the customer navigation graph, padded by the values MainScreen supplies. Both MainScreen
 * and the graph receive the same controller and navigator, so they navigate one shared back stack.
 */
package work.connect.w.feature.role.customer.main

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import app.navigation2.NavFlowNavigator
import app.navigation2.NavFlowRoute
import org.koin.androidx.compose.koinViewModel
import work.connect.w.feature.common.main.ui.info.MainScreen
import work.connect.w.feature.role.customer.main.navigation.MainCustomerNavigationGraph

/**
 * Routes handed to MainScreen as its bottom-bar ignore list. A hash set gives fast membership
 * checks, and any duplicate route would collapse into one entry.
 */
private val screenRoutes = hashSetOf(
    NavFlowRoute("ChatScreen"),
    NavFlowRoute("CreateOrder"),

    NavFlowRoute("CreateStripeWalletScreen"),
    NavFlowRoute("CustomerOtpCodeScreen"),
    NavFlowRoute("CustomerChatScreenFromNotification"),
    NavFlowRoute("StartChat"),
)

@Composable
fun CustomerMainScreen(
    logout: () -> Unit,
    goToAccountIsBlockedScreen: () -> Unit,
) {
    val navController = rememberNavController()
    val navigator = NavFlowNavigator(navController)
    // Resolved through Koin, so the view model comes from the viewModel definition in
    // customerMainScreenModule.
    val viewModelUi = koinViewModel<CustomerMainScreenViewModel>()
    MainScreen(
        featureNavigator = navigator,
        viewModel = viewModelUi,
        bottomBarIgnoreList = screenRoutes,
        navigationGraph = { paddingValues ->
            MainCustomerNavigationGraph(
                navController = navController,
                modifier = Modifier.padding(paddingValues),
                featureNavigator = navigator,
                logout = logout
            )
        },
        goToAccountIsBlockedScreen = goToAccountIsBlockedScreen
    )
}
