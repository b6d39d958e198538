/*
 * Back callback for the promotion details page, which pops the top entry from the navigator's
 * controller.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import app.navigation2.NavFlowNavigator
import kotlin.jvm.internal.Lambda

internal class SpecialistProfileGraph28_1(val navigator: NavFlowNavigator) : Lambda<Unit>(0),
    Function0<Unit> {

    override fun invoke() {
        navigator.navController.popBackStack()
    }
}
