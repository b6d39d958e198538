/*
 * Hosts the navigation graph shown during an active session, moving between an initial screen,
 * customer and specialist main screens, and blocked or deleted account screens. One
 * NavFlowNavigator wraps the NavController and is shared by the screens and the guest handler, so
 * they all act on one back stack. Next to the graph, the socket connection follows the lifecycle's
 * start and stop events. A view model's guest flag sends the user out through goToAuthGraph.
 */
package work.connect.w.feature.common.active_session_navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavOptions
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.insets.navigationBarsWithImePadding
import routing.composable
import app.navigation2.NavFlowNavigator
import app.navigation2.MainFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.GlobalContext
import socketclient.SocketClient
import work.connect.w.feature.common.common_ui.util.actionOnLifecycleEvent
import work.connect.w.feature.common.account.was.deleted.ui.view.AccountIsDeletedScreen
import work.connect.w.feature.common.blocked.account.ui.AccountIsBlockedScreen
import work.connect.w.feature.role.customer.main.CustomerMainScreen
import work.connect.w.feature.role.specialist.main.SpecialistMainScreen
import kotlinx.coroutines.flow.collect

@Composable
internal fun ActiveSessionAppNavigation(goToAuthGraph: () -> Unit) {
    val navController = rememberNavController()
    // Keyed on navController, so the navigator is rebuilt only when the controller instance
    // changes.
    val navigator = remember(navController) {
        NavFlowNavigator(
            navController = navController
        )
    }

    LifecycleSocketConnection()
    UnrecognizedUserHandler(navigator, goToAuthGraph)

    NavHost(
        navController = navController,
        modifier = Modifier
            .navigationBarsWithImePadding(),
        startDestination = "Initial"
    ) {
        composable(
            screen = MainFlow.InitialFlow
        ) {
            InitialActiveSessionScreen(navigator)
        }

        composable(
            screen = MainFlow.CustomerMainFlow
        ) {
            // The customer and specialist screens get the same blocked-account callback: navigate
            // to UserBlockedFlow with popUpTo id 0, inclusive.
            CustomerMainScreen(goToAuthGraph, {
                navigator.navigate(
                    navigationFlow = MainFlow.UserBlockedFlow,
                    navOptions = NavOptions.Builder()
                        .setPopUpTo(0, true)
                        .build()
                )
            })
        }

        composable(
            screen = MainFlow.SpecialistMainFlow
        ) {
            SpecialistMainScreen(goToAuthGraph, {
                navigator.navigate(
                    navigationFlow = MainFlow.UserBlockedFlow,
                    navOptions = NavOptions.Builder()
                        .setPopUpTo(0, true)
                        .build()
                )
            })
        }

        composable(
            screen = MainFlow.UserBlockedFlow
        ) {
            // The blocked and deleted screens leave the session only through goToAuthGraph.
            AccountIsBlockedScreen(
                navController = navigator,
                onEntryFlow = { goToAuthGraph.invoke() }
            )
        }

        composable(
            screen = MainFlow.AccountDeletedFlow
        ) {
            AccountIsDeletedScreen(
                navController = navigator,
                goToAuthScreen = { goToAuthGraph.invoke() }
            )
        }
    }
}

@Composable
private fun LifecycleSocketConnection() {
    // The socket is connected on ON_START and disconnected on ON_STOP, so it stays open only while
    // the lifecycle is started. Other events are ignored.
    actionOnLifecycleEvent { event ->
        when (event) {
            Lifecycle.Event.ON_START -> {
                // SocketClient is looked up in Koin's global container on each event, not captured
                // once.
                GlobalContext.get().get<SocketClient>().connect()
            }

            Lifecycle.Event.ON_STOP -> {
                GlobalContext.get().get<SocketClient>().disconnect()
            }

            else -> Unit
        }
    }
}

@Composable
private fun UnrecognizedUserHandler(
    navigator: NavFlowNavigator,
    goToAuthGraph: () -> Unit
) {
    val model = koinViewModel<WConnectAppNavigationViewModel>()

    // Keyed on navigator, so collection restarts if the navigator changes and is cancelled when
    // this composable leaves composition.
    LaunchedEffect(navigator) {
        model.isGuest.collect { isGuest ->
            if (isGuest) {
                goToAuthGraph.invoke()
            }
        }
    }
}
