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
import navgraph.composable
import navigation.FeatureNavigator
import app.navigation2.MainFlow
import org.koin.androidx.compose.getViewModel
import org.koin.core.context.GlobalContext
import socket.SocketConnectionManager
import work.connect.w.feature.common.common_ui.util.actionOnLifecycleEvent
import work.connect.w.feature.common.account.was.deleted.ui.view.AccountIsDeletedScreen
import work.connect.w.feature.common.blocked.account.ui.AccountIsBlockedScreen
import work.connect.w.feature.role.customer.main.CustomerMainScreen
import work.connect.w.feature.role.specialist.main.SpecialistMainScreen
import kotlinx.coroutines.flow.collect

@Composable
internal fun ActiveSessionAppNavigation(goToAuthGraph: () -> Unit) {
    val navController = rememberNavController()
    // Keyed on the controller, so a new navigator is built only when the NavController itself is
    // replaced.
    val navigator = remember(navController) {
        FeatureNavigator(
            navController = navController
        )
    }

    // The socket is tied to the host lifecycle: it connects on every ON_START and disconnects on
    // every ON_STOP, so it is closed while the app is in the background.
    LifecycleSocketConnection()
    UnrecognizedUserHandler(navigator, goToAuthGraph)

    NavHost(
        navController = navController,
        modifier = Modifier
            .navigationBarsWithImePadding(),
        startDestination = "Initial"
    ) {
        // Start destination; the screen here decides which role flow to show.
        composable(
            route = MainFlow.Initial
        ) {
            InitialActiveSessionScreen(navigator)
        }

        composable(
            route = MainFlow.Customer
        ) {
            CustomerMainScreen(goToAuthGraph, {
                navigator.navigate(
                    route = MainFlow.UserBlocked,
                    navOptions = NavOptions.Builder()
                        .setPopUpTo(0, true)
                        .build()
                )
            })
        }

        composable(
            route = MainFlow.Specialist
        ) {
            SpecialistMainScreen(goToAuthGraph, {
                navigator.navigate(
                    route = MainFlow.UserBlocked,
                    navOptions = NavOptions.Builder()
                        .setPopUpTo(0, true)
                        .build()
                )
            })
        }

        composable(
            route = MainFlow.UserBlocked
        ) {
            AccountIsBlockedScreen(
                navigator = navigator,
                closeApp = { goToAuthGraph.invoke() }
            )
        }

        composable(
            route = MainFlow.AccountDeleted
        ) {
            AccountIsDeletedScreen(
                navigator = navigator,
                closeApp = { goToAuthGraph.invoke() }
            )
        }
    }
}

@Composable
private fun LifecycleSocketConnection() {
    actionOnLifecycleEvent { event ->
        when (event) {
            Lifecycle.Event.ON_START -> {
                // Resolved from the global Koin context at each event instead of being held, so
                // both events reach whatever instance Koin currently provides.
                GlobalContext.get().get<SocketConnectionManager>().connect()
            }

            Lifecycle.Event.ON_STOP -> {
                GlobalContext.get().get<SocketConnectionManager>().disconnect()
            }

            else -> Unit
        }
    }
}

@Composable
private fun UnrecognizedUserHandler(
    navigator: FeatureNavigator,
    goToAuthGraph: () -> Unit
) {
    val model = getViewModel<WConnectAppNavigationViewModel>()

    // Keyed on the navigator, so collection restarts only if the navigator changes, not on every
    // recomposition.
    LaunchedEffect(navigator) {
        model.isGuest.collect { isGuest ->
            if (isGuest) {
                goToAuthGraph.invoke()
            }
        }
    }
}
