/*
 * Defines a fixed set of navigation destinations as singleton objects under a sealed class. Each
 * object supplies its screen name, its route and up to two argument names through the
 * FeatureNavHost contract.
 */
package app.navigation.screens2

import app.navigation2.FeatureNavHost

/**
 * route is the navigation route; the screen name and the two argument names are exposed beside it.
 */
sealed class ScreenRoute(
    private val screenNameValue: String,
    override val route: String,
    private val argumentValue: String? = null,
    private val secondaryArgumentValue: String? = null,
) : FeatureNavHost() {

    /**
     * This is null for screens declared without argumentValue. VerifyEmailVerificationTokenScreen
     * uses token, and both phone screens use phoneNumber.
     */
    override val argumentKey: String? get() = argumentValue

    /**
     * Only RestoreAccountByPhoneScreen sets a second argument, userRole; every other screen
     * returns null.
     */
    override val secondaryKey: String? get() = secondaryArgumentValue

    val screenName: String get() = screenNameValue

    object SignUpScreen : ScreenRoute(
        screenNameValue = "SignUpScreen",
        route = "SignUpScreen"
    )
    /**
     * The screen name and route here are ConfirmEmail, without the Screen suffix used in the
     * object's name.
     */
    object ConfirmEmailScreen : ScreenRoute(
        screenNameValue = "ConfirmEmail",
        route = "ConfirmEmail"
    )
    object VerifyEmailVerificationTokenScreen: ScreenRoute(
        screenNameValue = "VerifyEmailVerificationToken",
        route = "VerifyEmailVerificationToken",
        argumentValue = "token"
    )

    object SignUpSelectUserRoleScreen : ScreenRoute(
        screenNameValue = "SignUpSelectUserRole",
        route = "SignUpSelectUserRole"
    )

    object OtpCodeScreen: ScreenRoute(
        screenNameValue = "OtpCodeScreen",
        route = "OtpCodeScreen",
        argumentValue = "phoneNumber"
    )
    object RestoreAccountByPhoneScreen: ScreenRoute(
        screenNameValue = "RestoreAccountByPhoneScreen",
        route = "RestoreAccountByPhoneScreen",
        argumentValue = "phoneNumber",
        secondaryArgumentValue = "userRole"
    )
}
