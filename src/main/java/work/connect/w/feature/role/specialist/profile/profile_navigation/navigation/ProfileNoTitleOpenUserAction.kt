/*
 * Opens another user's profile, sending the given user id under the UserProfile route's argument
 * name.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import app.navigation2.NavFlowNavigator
import routes.Routes

internal class ProfileNoTitleOpenUserAction(private val navigator: NavFlowNavigator) : (String) -> Unit {
    override fun invoke(userId: String) {
        // The !! throws a NullPointerException when the route declares no argument name.
        val argName = Routes.UserProfile.argName!!
        val args = argName to userId
        navigator.navigateWithArgs(Routes.UserProfile, null, args)
    }
}
