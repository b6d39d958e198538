/*
 * Declares the fixed set of navigation destinations as singleton objects. Each one passes a route
 * string, and optionally an argumentKey, which reach FeatureNavHost through the overridden
 * properties. The title argument is accepted but not kept, so only route and argumentKey affect
 * navigation.
 */
package app.nav.route

import app.navigation2.FeatureNavHost

sealed class NavRoute(
    override val route: String,

    // Screen title; passed by every route but not stored.
    title: String,

    override val argumentKey: String? = null
) : FeatureNavHost() {

    object BalanceRoute : NavRoute(
        route = "BalanceScreen",

        title = "BalanceScreen",

        argumentKey = "stripeOnboardingIsFinishedd"
    )

    /**
     * No argumentKey is given, so the default null applies, as it does for every route built with
     * two positional arguments.
     */
    object CreateStripeWalletRoute : NavRoute(
        "CreateStripeWalletScreen",
        "CreateStripeWalletScreen"
    )

    object CustomerNotificationsRoute : NavRoute(
        "CustomerNotificationsScreen",
        "CustomerNotificationsScreen"
    )

    /**
     * This destination expects one argument, stored under the key "phone".
     */
    object CustomerOtpCodeRoute : NavRoute(
        route = "CustomerOtpCodeScreen",

        title = "CustomerOtpCodeScreen",

        argumentKey = "phone"
    )

    /**
     * This is the only route whose title differs from its route string. Because title is
     * discarded, the difference has no effect.
     */
    object CustomerSupportRoute : NavRoute(
        "CustomerSupportScreen",
        "Support"
    )

    object CustomerFaqRoute : NavRoute(
        "CustomerFAQScreen",
        "CustomerFAQScreen"
    )

    object CustomerFavouritesRoute : NavRoute(
        route = "CustomerFavouritesListScreen",

        title = "CustomerFavouritesListScreen",

        argumentKey = "phoneNumber"
    )

    object LanguageRoute : NavRoute("LanguageScreen", "LanguageScreen")

    object SettingsRoute : NavRoute(
        route = "SettingsScreen",

        title = "SettingsScreen",

        argumentKey = "stripeOnboardingIsFinished"
    )

    object PrivacyPolicyRoute : NavRoute(
        "PrivacyPolicy",
        "PrivacyPolicy"
    )

    object ProfileRoute : NavRoute(
        route = "ProfileScreen",

        title = "ProfileScreen",

        argumentKey = "token"
    )
}
