package y30

import app.navigation2.FeatureNavHost

/**
 * Destinations of the specialist profile graph. The first string is the route; the optional second
 * and third name the navigation arguments the screen reads ([argument] is the first), null when it
 * takes none. Route strings are the ones app.navigation.screens3.ScreenRoute gives the same screens.
 */
sealed class ProfileRoute(
    override val route: String,
    override val argumentKey: String? = null,
    override val secondaryKey: String? = null,
) : FeatureNavHost() {

    /** The first argument's name, as the graph reads it. */
    val argument: String? get() = argumentKey

    /** Profile overview; the token comes from the e-mail verification link. */
    object Overview : ProfileRoute("ProfileScreen", "token")

    /** Profile settings list of the user whose id it is given. */
    object Edit : ProfileRoute("SettingsScreen", "userId")

    /**
     * These take no arguments. The route string alone picks the screen, so code matches an object
     * by its string, not by its name.
     */
    object Services : ProfileRoute("LanguageScreen")
    object Home : ProfileRoute("SpecialistProfileHome")
    object Balance : ProfileRoute("BalanceScreen")
    object Withdraw : ProfileRoute("CreateStripeWalletScreen")
    object Stripe : ProfileRoute("SelectPaymentService")
    object Iyzico : ProfileRoute("CreateIyzicoAccountScreen")

    /** The specialist's services list. */
    object Bank : ProfileRoute("SpecialistServices", "userId")

    /** Editing one service: serviceId first, then specialistId. */
    object ServiceDetail : ProfileRoute("EditSpecialistService", "serviceId", "specialistId")

    /** Creating a service for the given specialist. */
    object Specialist : ProfileRoute("CreateSpecialistService", "specialistId")

    /** The specialist's promotions; a non-empty typeOfScreen opens the payment page. */
    object Calendar : ProfileRoute("ProfilePromotion", "typeOfScreen")

    /** OTP code check for a changed phone number. */
    object Settings : ProfileRoute("SpecialistOtpCodeScreen", "phone")

    /**
     * These are also argument-free: argumentKey and secondaryKey stay null, so argument is null
     * too.
     */
    object Support : ProfileRoute("PrivacyPolicy")
    object Favourites : ProfileRoute("SpecialistFavouritesListScreen")
    object Chats : ProfileRoute("SpecialistSupportScreen")
    object Notifications : ProfileRoute("SpecialistNotificationsScreen")
    object Faq : ProfileRoute("SpecialistFAQScreen")
}
