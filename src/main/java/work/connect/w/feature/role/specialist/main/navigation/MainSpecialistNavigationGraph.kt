/*
 * Builds the specialist's main tab navigation as one NavHost driven by the caller's controller,
 * with home, orders, profile and chats graphs. Every graph shares featureNavigator for moving to
 * other flows, the profile graph also receives logout, and the chats graph is given the specialist
 * chat actions to render.
 */
package work.connect.w.feature.role.specialist.main.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import app.navigation2.NavFlowNavigator
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import specialist.nav.ChatsTab as ChatDestination
import specialist.nav.HomeTab as HomeDestination
import specialist.nav.OrdersTab as OrdersDestination
import specialist.nav.ProfileTab as ProfileDestination
import work.connect.w.feature.common.chats.chat.navigation.navigation.chatsGraph
import work.connect.w.feature.role.specialist.chat.ui.SpecialistFunctionalityOfChatScreen
import work.connect.w.feature.role.specialist.home.navigation.specialistHomeGraph
import work.connect.w.feature.role.specialist.order.navigation.navigation.specialistOrdersGraph
import work.connect.w.feature.role.specialist.profile.profile_navigation.navigation.specialistProfileGraph

@Composable
fun MainSpecialistNavigationGraph(
    navController: NavHostController,
    modifier: Modifier = Modifier,
    featureNavigator: NavFlowNavigator,
    logout: () -> Unit
) {
    // The start destination "SpecialistHome" must match a route registered by one of the graphs
    // below.
    NavHost(
        navController = navController,
        startDestination = "SpecialistHome",
        modifier = modifier,
    ) {
        specialistHomeGraph(HomeDestination, featureNavigator)
        specialistOrdersGraph(OrdersDestination, featureNavigator)
        // The NavGraphBuilder is passed explicitly here rather than used as the receiver.
        specialistProfileGraph(this, ProfileDestination, featureNavigator, logout)
        // The trailing lambda supplies the specialist-specific chat content, forwarding the view
        // model and the bottom-sheet close callback.
        chatsGraph(this, ChatDestination, featureNavigator) { viewModel, onCloseBottomSheet ->
            SpecialistFunctionalityOfChatScreen(viewModel, onCloseBottomSheet)
        }
    }
}
