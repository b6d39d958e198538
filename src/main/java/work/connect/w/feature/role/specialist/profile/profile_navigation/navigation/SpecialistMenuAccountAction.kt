/*
 * Navigates to the account route, passing no arguments and no custom navigation options.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import app.navigation2.NavFlowNavigator
import routes.Routes

internal class SpecialistMenuAccountAction(private val navigator: NavFlowNavigator) : () -> Unit {
    override fun invoke() {
        navigator.navigate(Routes.Account)
    }
}
