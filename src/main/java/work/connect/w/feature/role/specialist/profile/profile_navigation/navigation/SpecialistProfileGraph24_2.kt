/*
 * Create callback for the promotion screen, which pops the top back-stack entry.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import app.navigation2.NavFlowNavigator
import kotlin.jvm.internal.Lambda

internal class SpecialistProfileGraph24_2(val navigator: NavFlowNavigator) : Lambda<Unit>(0),
    Function0<Unit> {

    override fun invoke() {
        navigator.navController.popBackStack()
    }
}
