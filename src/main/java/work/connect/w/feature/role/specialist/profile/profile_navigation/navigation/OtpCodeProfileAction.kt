/*
 * Navigates to the profile flow after an existing user's code is verified, with nav options that
 * pop entries first.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import androidx.navigation.navOptions
import app.navigation2.NavFlowNavigator
import routes.Routes

internal class OtpCodeProfileAction(
    private val navigator: NavFlowNavigator
) : () -> Unit {
    override fun invoke() {
        navigator.navigate(
            navigationFlow = Routes.Profile,
            navOptions = navOptions {
                // The inclusive pop up to destination id 0 runs before the profile is pushed.
                popUpTo(0) { inclusive = true }
            }
        )
    }
}
