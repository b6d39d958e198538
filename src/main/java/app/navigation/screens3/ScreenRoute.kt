/*
 * Lists the screens a FeatureNavHost can navigate to, each as a singleton holding its route string
 * and, where the screen takes arguments, up to two argument key names. Route strings do not always
 * match the object names; for example, SelectPaymentServiceScreen uses "SelectPaymentService". The
 * title is only a constructor parameter and is not kept as a property.
 */
package app.navigation.screens3

import app.navigation2.FeatureNavHost

sealed class ScreenRoute(override val route: String, title: String, override val argumentKey: String? = null, override val secondaryKey: String? = null) : FeatureNavHost() {

    object ProfileScreen : ScreenRoute("ProfileScreen", "ProfileScreen", "token")

    object SettingsScreen : ScreenRoute("SettingsScreen", "SettingsScreen", "userId")
    object SelectPaymentServiceScreen : ScreenRoute("SelectPaymentService", "SelectPaymentService")

    object CreateIyzicoAccountScreen : ScreenRoute("CreateIyzicoAccountScreen", "CreateIyzicoAccountScreen")

    /**
     * The argument key is used exactly as spelled here, so any code reading this argument must use
     * the same string.
     */
    object BalanceScreen : ScreenRoute("BalanceScreen", "BalanceScreen","stripeOnboardingIsFinishedd")
    object SpecialistServicesScreen : ScreenRoute("SpecialistServices", "SpecialistServices", "userId")
    /**
     * This is the only screen with a secondary key, so it carries both the service id and the
     * specialist id.
     */
    object EditSpecialistServiceScreen : ScreenRoute("EditSpecialistService", "EditSpecialistService", "serviceId", "specialistId")
    object CreateSpecialistServiceScreen : ScreenRoute("CreateSpecialistService", "CreateSpecialistService", "specialistId")
    object LanguageScreen : ScreenRoute("LanguageScreen", "LanguageScreen")
    object CreateStripeWalletScreen : ScreenRoute("CreateStripeWalletScreen", "CreateStripeWalletScreen")
    object PrivacyPolicyScreen : ScreenRoute("PrivacyPolicy", "PrivacyPolicy")

    object ProfilePromotionScreen : ScreenRoute("ProfilePromotion", "ProfilePromotion", "typeOfScreen")
    object PromotionScreen : ScreenRoute("PromotionScreen", "PromotionScreen", "promotionId")
    object SpecialistFavouritesListScreen : ScreenRoute("SpecialistFavouritesListScreen", "SpecialistFavouritesListScreen")
    object SpecialistOtpCodeScreen : ScreenRoute("SpecialistOtpCodeScreen", "SpecialistOtpCodeScreen","phone")
    object SpecialistFaqScreen : ScreenRoute("SpecialistFAQScreen","SpecialistFAQScreen")
    /**
     * Here the title "Support" differs from the route string, unlike every other screen in this
     * list.
     */
    object SpecialistSupportScreen : ScreenRoute("SpecialistSupportScreen","Support")
    object SpecialistNotificationsScreen : ScreenRoute("SpecialistNotificationsScreen","SpecialistNotificationsScreen")

}
