/*
 * Builds the navigation host for a guest user: a home graph plus notifications, chats, orders and
 * profile destinations. Each of the last four screens gets an enterToTheAppDialog slot that
 * renders EnterToTheAppDialog wired to the same two caller callbacks, so sign-up always goes to
 * openSelectUserRoleScreen and sign-in to signIn. The caller owns navController, while dismissing
 * the dialog goes through featureNavigator's own controller.
 */
package work.connect.w.feature.role.guest.main.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import routes.ChatsRoute
import routes.DashboardRoute as GuestHomeRoute
import routes.NotificationsRoute
import routes.OrdersRoute
import routes.ProfileRoute
import app.navigation2.NavFlowNavigator
import routing.composable
import work.connect.w.R
import work.connect.w.feature.role.guest.home.ui.view.navigation.guestHomeNavigationGraph
import work.connect.w.feature.role.guest.home.ui.view.widget.EnterToTheAppDialog

/**
 * featureNavigator is handed to the home graph and the chats screen and is also used to dismiss
 * the dialog; openSelectUserRoleScreen and signIn are only forwarded, never invoked here.
 */
@Composable
fun MainGuestNavigationGraph(
    navController: NavHostController,
    modifier: Modifier = Modifier,
    featureNavigator: NavFlowNavigator,
    openSelectUserRoleScreen: () -> Unit,
    signIn: () -> Unit
) {
    // NavHost resolves startDestination by route string, so it must match a route registered in
    // this builder, including those added by guestHomeNavigationGraph.
    NavHost(
        navController = navController,
        startDestination = "InitialHome",
        modifier = modifier,
    ) {
        // Registers the home destinations under GuestHomeRoute, an alias of DashboardRoute,
        // passing the same navigator and auth callbacks as the other destinations.
        guestHomeNavigationGraph(
            GuestHomeRoute,
            featureNavigator = featureNavigator,
            openSelectUserRoleScreen = openSelectUserRoleScreen,
            signIn = signIn
        )
        // Each composable(route) call registers one destination keyed by that route object.
        composable(NotificationsRoute) {
            // Dismissing the dialog calls navigateUp on featureNavigator.navController, which pops
            // that controller's back stack rather than this NavHost's navController.
            NotificationsScreen(
                openSettings = { _, _-> },
                openNotificationInfo = { },
                onChangeTypeView = { },
                enterToTheAppDialog = {
                    EnterToTheAppDialog(
                        goToSignUpScreen = openSelectUserRoleScreen,
                        goToSignInScreen = signIn,
                        onDismissRequest = { featureNavigator.navController.navigateUp() }
                    )
                }
            )
        }
        composable(ChatsRoute) {
            // Unlike the other three screens, chats also receives featureNavigator directly.
            ChatsListScreen(
                featureNavigator = featureNavigator,
                openChat = { },
                enterToTheAppDialog = {
                    EnterToTheAppDialog(
                        goToSignUpScreen = openSelectUserRoleScreen,
                        goToSignInScreen = signIn,
                        onDismissRequest = { featureNavigator.navController.navigateUp() }
                    )
                }
            )
        }
        composable(OrdersRoute) {
            // The first argument is passed positionally as an empty string.
            CustomerOrdersScreen(
                "",
                openEditOrderScreen = { },
                openOrderInfo = { _, _ -> },
                openEditFlow = { _, _ -> },
                enterToTheAppDialog = {
                    EnterToTheAppDialog(
                        goToSignUpScreen = openSelectUserRoleScreen,
                        goToSignInScreen = signIn,
                        onDismissRequest = { featureNavigator.navController.navigateUp() }
                    )
                }
            )
        }
        composable(ProfileRoute) {
            // role is a localized label read from R.string.quest at composition time.
            ProfileScreen(
                role = stringResource(R.string.quest),
                userImageUrl = "",
                onBecomeCustomerClick = { },
                onBecomeContractorClick = { },
                onSettingsClick = { },
                onChangeRoleClick = { },
                enterToTheAppDialog = {
                    EnterToTheAppDialog(
                        goToSignUpScreen = openSelectUserRoleScreen,
                        goToSignInScreen = signIn,
                        onDismissRequest = { featureNavigator.navController.navigateUp() }
                    )
                }
            )
        }
    }
}
