/*
 * Pops the top back-stack entry through the navigator's controller, serving as the OTP screen's
 * back callback.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import app.navigation2.NavFlowNavigator

internal class OtpCodeBackAction(
    private val navigator: NavFlowNavigator
) : () -> Unit {
    override fun invoke() {
        navigator.navController.popBackStack()
    }
}
