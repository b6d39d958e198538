/*
 * Builds the customer profile section as a nested navigation graph under featureNavHost.route.
 * Each screen gets callbacks that either move forward through featureNavigator or go back with
 * featureNavigator.navController.popBackStack(). The profile screen leads to settings, favourites
 * and phone-number OTP verification. Settings leads to privacy policy, language, balance, support
 * chat, notifications and FAQ. Favourites, support chats, notifications and FAQ are sub-graphs
 * attached at the end, keyed by the same routes the settings and profile callbacks navigate to,
 * and logout is passed through to both the profile and settings screens.
 */
package work.connect.w.feature.common.customer.profile.navigation

import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.navOptions
import routing.composable
import app.navigation2.FeatureNavHost
import app.navigation2.NavFlowNavigator
import navutil.routeString
import app.nav.route.NavRoute
import work.connect.w.R
import work.connect.w.feature.common.auth.data.OtpCodeOwner
import work.connect.w.feature.common.auth.signup.otp_code.OtpCodeScreen
import work.connect.w.feature.common.chat.support.navigation.supportChatsGraph
import work.connect.w.feature.common.customer.payment.ui.view.CustomerBalanceScreen
import work.connect.app.feature.common.environment.ui.util.DefaultEnvironmentProvider
import work.connect.w.feature.common.favourite.ui.view.navigation.commonFavouritesGraph
import work.connect.w.feature.common.frequently.asked.questions.ui.navigation.commonFAQGraph
import work.connect.w.feature.common.payment.ui.view.CreateStripeAccountScreen
import work.connect.w.feature.common.profile.profile.info.ui.info.ProfileScreen
import work.connect.w.feature.common.profile.profile.info.ui.info.SelectLanguageScreen
import work.connect.feature.common.profile.profile.info.ui.info.data.settings.ProfileSettings
import work.connect.w.feature.common.profile.profile.info.ui.info.settingsScreen
import work.connect.w.feature.common.terms_of_service.PrivacyPolicyScreen
import work.connect.w.feature.role.customer.notifications.navigation.navigations.customerNotificationGraph

/**
 * The startDestination string must match the route of one of the destinations registered in this
 * block, or opening the graph's route has nowhere to land.
 */
fun NavGraphBuilder.customerProfileGraph(
    featureNavHost: FeatureNavHost,
    featureNavigator: NavFlowNavigator,
    logout: () -> Unit
) = navigation(
    startDestination = "ProfileScreen",
    route = featureNavHost.route
) {

    // Profile opened from the e-mail verification link, carrying the token
    composable(
        route = routeString(NavRoute.ProfileRoute),
        arguments = listOf(
            navArgument("token") { type = NavType.StringType }
        ),
        deepLinks = listOf(
            navDeepLink { uriPattern = DefaultEnvironmentProvider.getBaseUrl() + "/verify-email-code/{token}" }
        )
    ) { backStackEntry ->
        val token = backStackEntry.arguments?.get("token") as? String ?: ""
        // A missing token argument, or one that is not a String, becomes an empty string, which is
        // also the token the plain profile route below passes. remember(logout) keeps one onLogout
        // lambda across recompositions until a different logout is supplied.
        ProfileScreen(
            screenName = stringResource(R.string.customer),
            token = token,
            onSettingsClick = { featureNavigator.navigate(NavRoute.SettingsRoute) },
            onFavouritesClick = { featureNavigator.navigate(NavRoute.CustomerFavouritesRoute) },
            onChangePhoneClick = { phoneNumber ->
                featureNavigator.navigateWithArgs(
                    NavRoute.CustomerOtpCodeRoute,
                    null,
                    "phone" to phoneNumber
                )
            },
            onLogout = remember(logout) { { logout() } }
        )
    }

    // This second profile destination is registered through the imported routing.composable
    // overload that takes a NavRoute, with no arguments or deep links, and always passes an empty
    // token. Its callbacks match those of the deep-link entry above.
    composable(NavRoute.ProfileRoute) {
        ProfileScreen(
            screenName = stringResource(R.string.customer),
            token = "",
            onSettingsClick = { featureNavigator.navigate(NavRoute.SettingsRoute) },
            onFavouritesClick = { featureNavigator.navigate(NavRoute.CustomerFavouritesRoute) },
            onChangePhoneClick = { phoneNumber ->
                featureNavigator.navigateWithArgs(
                    NavRoute.CustomerOtpCodeRoute,
                    null,
                    "phone" to phoneNumber
                )
            },
            onLogout = remember(logout) { { logout() } }
        )
    }

    // Each ProfileSettings entry carries its own click handler that opens one route, and items are
    // passed in list order with Divider last. Unlike on the profile screens, logout is passed here
    // directly without remember.
    composable(NavRoute.SettingsRoute) {
        settingsScreen(
            items = listOf(
                ProfileSettings.PrivacyPolicy {
                    featureNavigator.navigate(NavRoute.PrivacyPolicyRoute)
                },
                ProfileSettings.Language {
                    featureNavigator.navigate(NavRoute.LanguageRoute)
                },
                ProfileSettings.Balance {
                    featureNavigator.navigate(NavRoute.BalanceRoute)
                },
                ProfileSettings.SupportChat {
                    featureNavigator.navigate(NavRoute.CustomerSupportRoute)
                },
                ProfileSettings.ProfileNotifications {
                    featureNavigator.navigate(NavRoute.CustomerNotificationsRoute)
                },
                ProfileSettings.ProfileFAQ {
                    featureNavigator.navigate(NavRoute.CustomerFaqRoute)
                },
                ProfileSettings.Divider
            ),
            onBackPressed = {
                featureNavigator.navController.popBackStack()
            },
            logout = logout
        )
    }

    // Language selection has only a back action, which pops this entry off the stack.
    composable(NavRoute.LanguageRoute) {
        SelectLanguageScreen (
            onBackClick = { featureNavigator.navController.popBackStack() }
        )
    }

    // The privacy policy, like the language screen, only needs a way back.
    composable(NavRoute.PrivacyPolicyRoute) {
        PrivacyPolicyScreen(onBackClick = { featureNavigator.navController.popBackStack() })
    }

    // Two fixed URIs open the balance screen directly, and neither declares any arguments.
    composable(
        NavRoute.BalanceRoute,
        deepLinks = listOf(
            navDeepLink { uriPattern = "https://app.example/balance-after-creating" },
            navDeepLink { uriPattern = "https://app.example/balance-after-update" }
        )
    ) {
        // The balance screen receives featureNavigator itself as navController in addition to the
        // explicit back and Stripe-wallet callbacks.
        CustomerBalanceScreen(
            navController = featureNavigator,
            onBackPressed = { featureNavigator.navController.popBackStack() },
            onSelectPaymentService = { featureNavigator.navigate(NavRoute.CreateStripeWalletRoute) }
        )
    }

    // Reached from the balance screen's payment-service choice, this screen returns there through
    // popBackStack.
    composable(NavRoute.CreateStripeWalletRoute) {
        CreateStripeAccountScreen(
            onBackClick = { featureNavigator.navController.popBackStack() }
        )
    }

    // The phone value comes from the "phone" pair passed to navigateWithArgs by the profile
    // screens, and it falls back to an empty string if absent. OtpCodeOwner.ExistUser selects the
    // existing-user verification path, whose success callback is handled below.
    composable(routeString(NavRoute.CustomerOtpCodeRoute)) { backStackEntry ->
        OtpCodeScreen(
            featureNavigator = featureNavigator,
            phoneNumber = backStackEntry.arguments?.getString("phone") ?: "",
            otpCodeOwner = OtpCodeOwner.ExistUser,
            onBackClick = { featureNavigator.navController.popBackStack() },
            onExistUserVerified = {
                featureNavigator.navigate(
                    NavRoute.ProfileRoute,
                    navOptions {
                        // popUpTo(0) with inclusive = true pops the target as well as everything
                        // above it before ProfileRoute is pushed. As a result, back does not
                        // return to the OTP screen after a successful verification.
                        popUpTo(0) {
                            inclusive = true
                        }
                    }
                )
            }
        )
    }

    // Each sub-graph below is registered under the route that a settings item or the profile
    // screen navigates to, and all of them share the same featureNavigator.
    commonFavouritesGraph(
        parentNavHost = NavRoute.CustomerFavouritesRoute,
        featureNavigator = featureNavigator
    )

    // Support chats are reached from the SupportChat settings item through CustomerSupportRoute.
    supportChatsGraph(
        host = NavRoute.CustomerSupportRoute,
        featureNavigator = featureNavigator
    )

    // Notifications are reached from the ProfileNotifications settings item through
    // CustomerNotificationsRoute.
    customerNotificationGraph(
        featureNavHost = NavRoute.CustomerNotificationsRoute,
        featureNavigator = featureNavigator
    )

    // The FAQ is reached from the ProfileFAQ settings item through CustomerFaqRoute.
    commonFAQGraph(
        featureNavHost = NavRoute.CustomerFaqRoute,
        featureNavigator = featureNavigator
    )
}
