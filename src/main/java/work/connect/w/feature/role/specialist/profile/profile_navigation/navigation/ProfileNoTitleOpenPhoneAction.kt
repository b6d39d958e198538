/*
 * Opens the OTP code screen with the given phone number bound to the OtpCode route's argument
 * name.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import app.navigation2.NavFlowNavigator
import routes.Routes

internal class ProfileNoTitleOpenPhoneAction(private val navigator: NavFlowNavigator) : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        // The !! throws if that route has no argument name.
        val args = Routes.OtpCode.argName!! to phoneNumber
        navigator.navigateWithArgs(Routes.OtpCode, null, args)
    }
}
