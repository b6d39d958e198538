/*
 * Builds the customer's main navigation host, which opens on the "CustomerHome" route and gathers
 * four feature graphs: home, orders, chats and profile. Each graph is registered under its own tab
 * object, and all four share one NavFlowNavigator, so moving between features goes through that
 * navigator rather than through the local controller alone.
 */
package work.connect.w.feature.role.customer.main.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation2.NavFlowNavigator
import app.nav.ChatsTab
import app.nav.HomeTab
import app.nav.OrdersTab
import app.nav.ProfileTab
import work.connect.w.feature.common.chats.chat.navigation.navigation.chatsGraph
import work.connect.w.feature.common.customer.profile.navigation.customerProfileGraph
import work.connect.w.feature.role.customer.chat.ui.ChatScreen
import work.connect.w.feature.role.customer.home.navigation.customerHomeGraph
import work.connect.w.feature.role.customer.order.order.navigation.navigation.customerOrdersGraph

@Composable
fun MainCustomerNavigationGraph(
    navController: NavHostController,
    modifier: Modifier = Modifier,
    featureNavigator: NavFlowNavigator,
    logout: () -> Unit,
) {
    // startDestination is a plain string, so it must equal a route that one of the graphs below
    // registers, or the host fails when it builds its graph.
    NavHost(
        navController = navController,
        startDestination = "CustomerHome",
        modifier = modifier
    ) {
        customerHomeGraph(
            featureNavHost = HomeTab,
            featureNavigator = featureNavigator,
        )
        customerOrdersGraph(
            navHost = OrdersTab,
            featureNavigator = featureNavigator,
        )
        // chatsGraph receives the builder explicitly. The customer ChatScreen is plugged in as the
        // chat content, with the view model and close callback passed straight through.
        chatsGraph(
            navGraphBuilder = this,
            chatsScreen = ChatsTab,
            featureNavigator = featureNavigator,
            functionalityOfChatScreen = { viewModel, onCloseBottomSheet ->
                ChatScreen(
                    viewModel = viewModel,
                    onCloseBottomSheet = onCloseBottomSheet,
                )
            }
        )
        // Only the profile graph receives logout, so signing out can start only from there.
        customerProfileGraph(
            featureNavHost = ProfileTab,
            featureNavigator = featureNavigator,
            logout = logout,
        )
    }
}
