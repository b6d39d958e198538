/*
 * Opens the OTP code screen, passing the given phone number as the route's only argument.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import app.navigation2.NavFlowNavigator
import routes.Routes

internal class ProfileDetailOpenPhoneAction(private val navigator: NavFlowNavigator) : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        // The !! throws if the OtpCode route defines no argument name.
        val args = Routes.OtpCode.argName!! to phoneNumber
        navigator.navigateWithArgs(Routes.OtpCode, null, args)
    }
}
