/*
 * Builds the specialist's profile section as one nested navigation graph holding profile, edit,
 * services, home, balance, payment-account setup, bank, service and specialist info, calendar,
 * settings and support screens, plus four sub-graphs added by shared helpers. Every screen
 * receives the same NavFlowNavigator, so forward moves go through its navigate calls and back
 * actions pop its navController. Routes with parameters are registered with fullRoute() and
 * explicit navArgument declarations, while the others go through the routing composable helper.
 * The Bank destination forwards its specialist id to the Specialist and ServiceDetail
 * destinations.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.navOptions
import app.navigation2.FeatureNavHost
import app.navigation2.NavFlowNavigator
import routing.composable as composableScreen
import work.connect.w.feature.common.chat.support.navigation.supportChatsGraph
import work.connect.w.feature.common.favourite.ui.view.navigation.commonFavouritesGraph
import work.connect.w.feature.common.frequently.asked.questions.ui.navigation.commonFAQGraph
import work.connect.w.feature.common.payment.ui.view.CreateIyzicoAccountScreen
import work.connect.w.feature.common.payment.ui.view.CreateStripeAccountScreen
import work.connect.w.feature.common.payment.ui.view.SelectPaymentServiceScreen
import work.connect.w.feature.role.specialist.notifications.notifications.navigation.navigation.specialistNotificationGraph
import work.connect.w.feature.role.specialist.payment.ui.view.SpecialistBalanceScreen
import y30.ProfileRoute
import app.navigation2.fullRoute

/**
 * logout is forwarded only to ProfileScreen and EditProfileScreen; no other screen in this graph
 * receives it.
 */
fun specialistProfileGraph(
    builder: NavGraphBuilder,
    item: FeatureNavHost,
    featureNavigator: NavFlowNavigator,
    logout: () -> Unit
) {
    // The start destination is a literal string rather than a value taken from ProfileRoute, so it
    // has to equal the route of one destination registered in this block for the nested graph to
    // open.
    builder.navigation(
        startDestination = "ProfileScreen",
        route = item.title
    ) {
        // The overview is registered both with its argument and deep link and as a plain route
        composable(
            ProfileRoute.Overview.fullRoute(),
            arguments = listOf(
                navArgument(ProfileRoute.Overview.argument!!) { type = NavType.StringType; nullable = true }
            ),
            deepLinks = listOf(
                navDeepLink {
                    this.uriPattern = "myapp://frontend-dev.example/notifications"
                }
            )
        ) {
            // Because the argument is declared nullable, this entry also accepts navigation that
            // supplies no value for it.
            ProfileScreen(modifier = Modifier, navigator = featureNavigator, logout = logout)
        }
        composableScreen(ProfileRoute.Overview) {
            ProfileScreen(modifier = Modifier, navigator = featureNavigator, logout = logout)
        }
        // Edit's argument is not nullable, so navigating here needs a value; each argument!! in
        // this graph throws while the graph is built if that route defines no argument.
        composable(
            ProfileRoute.Edit.fullRoute(),
            arguments = listOf(
                navArgument(ProfileRoute.Edit.argument!!) { type = NavType.StringType }
            )
        ) {
            EditProfileScreen(navigator = featureNavigator, logout = logout)
        }
        composableScreen(ProfileRoute.Services) {
            MyServicesScreen(featureNavigator)
        }
        composableScreen(ProfileRoute.Home) {
            HomeScreen(featureNavigator)
        }
        // Two deep-link patterns lead to this same balance destination, so either link opens the
        // screen.
        composableScreen(
            ProfileRoute.Balance,
            deepLinks = listOf(
                navDeepLink { uriPattern = "myapp://frontend-dev.example/balance" },
                navDeepLink { uriPattern = "myapp://frontend-dev.example/balance-after-update" },
            )
        )
        {
            // The balance screen is given the Withdraw and Iyzico routes to navigate to itself, a
            // back action that pops the stack, and a callback that opens the Stripe route.
            SpecialistBalanceScreen(
                featureNavigator,
                ProfileRoute.Withdraw,
                ProfileRoute.Iyzico,
                { featureNavigator.navController.popBackStack() },
                { featureNavigator.navigate(ProfileRoute.Stripe) }
            )
        }
        // The Withdraw route shows the Stripe account creation screen, whose only action here is
        // popping back.
        composableScreen(ProfileRoute.Withdraw) {
            CreateStripeAccountScreen(onBack = { featureNavigator.navController.popBackStack() })
        }
        // The Stripe route shows the payment-service picker, which receives the Iyzico route as
        // its next step.
        composableScreen(ProfileRoute.Stripe) {
            SelectPaymentServiceScreen(
                featureNavigator,
                ProfileRoute.Iyzico,
                onBack = { featureNavigator.navController.popBackStack() }
            )
        }
        composableScreen(ProfileRoute.Iyzico) {
            CreateIyzicoAccountScreen(
                navigator = featureNavigator,
                onBack = { featureNavigator.navController.popBackStack() },
                onSuccess = {
                    featureNavigator.navigate(
                        ProfileRoute.Balance,
                        navOptions = navOptions {
                            // With inclusive set, the BalanceScreen entry and everything above it
                            // are removed before the new Balance entry is pushed; a stack ending
                            // with BalanceScreen, then Stripe and Iyzico, ends instead with one
                            // fresh Balance entry, so back does not return into the setup flow.
                            popUpTo("BalanceScreen") {
                                inclusive = true
                            }
                        }
                    )
                }
            )
        }
        composable(
            ProfileRoute.Bank.fullRoute(),
            arguments = listOf(
                navArgument(ProfileRoute.Bank.argument!!) { type = NavType.StringType }
            )
        ) { entry ->
            val specialistId = entry.arguments?.getString(ProfileRoute.Bank.argument).orEmpty()
            // specialistId is read once from the back-stack entry, falling back to an empty string
            // when absent, and both callbacks capture it so the next screens receive the same id.
            AddBankAccountScreen(
                navigator = featureNavigator,
                onBack = { featureNavigator.navController.popBackStack() },
                openSpecialist = {
                    featureNavigator.navigateWithArgs(
                        ProfileRoute.Specialist,
                        navOptions = null,
                        pair = arrayOf(ProfileRoute.Specialist.argument!! to specialistId)
                    )
                },
                openService = { serviceId ->
                    featureNavigator.navigateWithArgs(
                        ProfileRoute.ServiceDetail,
                        navOptions = null,
                        pair = arrayOf("serviceId" to serviceId, "specialistId" to specialistId)
                    )
                }
            )
        }
        // These two argument names must match the keys that the bank screen's openService callback
        // sends, or the values are not delivered as declared arguments.
        composable(
            ProfileRoute.ServiceDetail.fullRoute(),
            arguments = listOf(
                navArgument("serviceId") { type = NavType.StringType },
                navArgument("specialistId") { type = NavType.StringType },
            )
        ) {
            ServiceDetailsScreen(
                modifier = Modifier,
                navigator = featureNavigator,
                openReviews = { },
            )
        }
        // This required argument is filled by openSpecialist in the bank destination with the id
        // read there.
        composable(
            ProfileRoute.Specialist.fullRoute(),
            arguments = listOf(
                navArgument(ProfileRoute.Specialist.argument!!) { type = NavType.StringType }
            )
        ) {
            SpecialistInfoScreen(
                navigator = featureNavigator,
            )
        }

        // Calendar is registered twice, here with a nullable argument and below without one; both
        // carry the same deep-link pattern and render CalendarScreen, so the screen shown is the
        // same whichever entry matches.
        composable(
            ProfileRoute.Calendar.fullRoute(),
            deepLinks = listOf(navDeepLink { uriPattern = "myapp://frontend-dev.example/callback" }),
            arguments = listOf(
                navArgument(ProfileRoute.Calendar.argument!!) { type = NavType.StringType; nullable = true }
            )
        ) {
            CalendarScreen(featureNavigator)
        }

        composableScreen(
            ProfileRoute.Calendar,
            deepLinks = listOf(
                navDeepLink { uriPattern = "myapp://frontend-dev.example/callback" }
            )
        )
        {
            CalendarScreen(featureNavigator)
        }

        // Unlike the calendar, Settings declares its argument non-nullable, so a value must be
        // supplied when navigating here.
        composable(
            ProfileRoute.Settings.fullRoute(),
            arguments = listOf(
                navArgument(ProfileRoute.Settings.argument!!) { type = NavType.StringType }
            )
        ) {
            SettingsScreen(featureNavigator)
        }

        // Support declares no arguments and shows SettingsScreen2.
        composable(ProfileRoute.Support.fullRoute()) {
            SettingsScreen2(modifier = Modifier, navigator = featureNavigator)
        }

        // Each helper adds its destinations to this same builder under the given route, so they
        // become part of this nested graph and share featureNavigator as their root navigator.
        commonFavouritesGraph(
            builder = this,
            item = ProfileRoute.Favourites,
            rootNavigator = featureNavigator
        )

        supportChatsGraph(
            builder = this,
            item = ProfileRoute.Chats,
            rootNavigator = featureNavigator
        )

        specialistNotificationGraph(
            builder = this,
            item = ProfileRoute.Notifications,
            rootNavigator = featureNavigator
        )

        commonFAQGraph(
            builder = this,
            item = ProfileRoute.Faq,
            rootNavigator = featureNavigator
        )
    }
}
