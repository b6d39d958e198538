/*
 * Opens the category route with the value fixed at construction bound to the route's argument
 * name.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import app.navigation2.NavFlowNavigator
import routes.Routes

internal class SpecialistMenuCategoryAction(private val navigator: NavFlowNavigator, private val value: String) : () -> Unit {
    override fun invoke() {
        // The !! throws if the Category route has no argument name.
        val argName = Routes.Category.argName!!
        val args = argName to value
        navigator.navigateWithArgs(Routes.Category, null, args)
    }
}
