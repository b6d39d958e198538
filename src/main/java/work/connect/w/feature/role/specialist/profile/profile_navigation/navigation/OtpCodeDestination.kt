/*
 * Renders the OTP code screen for an existing user. It reads the phone number from the back-stack
 * arguments and hands the screen back and verification callbacks built from the same navigator.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation2.NavFlowNavigator
import routes.Routes
import work.connect.w.feature.common.auth.data.OtpCodeOwner
import work.connect.w.feature.common.auth.signup.otp_code.OtpCodeScreen

internal class OtpCodeDestination(
    private val navigator: NavFlowNavigator
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // A missing bundle, an absent key or a non-string value all yield an empty phone number
        // instead of a crash.
        val phone = (backStackEntry.arguments?.get(Routes.OtpCode.key()) as? String).orEmpty()
        OtpCodeScreen(
            featureNavigator = navigator,
            phoneNumber = phone,
            otpCodeOwner = OtpCodeOwner.ExistUser,
            onBackClick = OtpCodeBackAction(navigator),
            onExistUserVerified = OtpCodeProfileAction(navigator)
        )
    }
}
