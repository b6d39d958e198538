/*
 * Navigates to the settings route with no arguments; the no-title profile screen uses it as its
 * favourites callback.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import app.navigation2.NavFlowNavigator
import routes.Routes

internal class ProfileNoTitleOpenSettingsAction(
    private val navigator: NavFlowNavigator
) : () -> Unit {
    override fun invoke() {
        navigator.navigate(Routes.Settings)
    }
}
