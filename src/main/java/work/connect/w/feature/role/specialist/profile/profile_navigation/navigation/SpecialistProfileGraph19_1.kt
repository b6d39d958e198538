/*
 * Back callback for the edit-service screen, which pops the top entry from the navigator's
 * controller to return to the previous screen.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import app.navigation2.NavFlowNavigator
import kotlin.jvm.internal.Lambda

internal class SpecialistProfileGraph19_1(val navigator: NavFlowNavigator) : Lambda<Unit>(0),
    Function0<Unit> {

    override fun invoke() {
        navigator.navController.popBackStack()
    }
}
