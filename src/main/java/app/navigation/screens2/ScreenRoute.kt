package app.navigation.screens2

import app.navigation2.FeatureNavHost

/**
 * route is taken as a constructor argument but is never stored here. Only the screen name and the
 * two argument names are exposed through the overrides.
 */
sealed class ScreenRoute(
    private val screenNameValue: String,
    route: String,
    private val argumentValue: String? = null,
    private val secondaryArgumentValue: String? = null,
) : FeatureNavHost() {

    override fun argument(): String? = argumentValue

    override fun secondaryArgument(): String? = secondaryArgumentValue

    override fun screenName(): String? = screenNameValue

    object SignUpScreen : ScreenRoute(
        screenNameValue = "SignUpScreen",
        route = "SignUpScreen"
    )
    object ConfirmEmailScreen : ScreenRoute(
        screenNameValue = "ConfirmEmail",
        route = "ConfirmEmail"
    )
    /**
     * "token" is the name of the argument this screen expects, not its value.
     */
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
    /**
     * Only this screen declares a secondary argument, userRole, alongside phoneNumber.
     */
    object RestoreAccountByPhoneScreen: ScreenRoute(
        screenNameValue = "RestoreAccountByPhoneScreen",
        route = "RestoreAccountByPhoneScreen",
        argumentValue = "phoneNumber",
        secondaryArgumentValue = "userRole"
    )
}
