/*
 * Shows the edit-service screen for one service of one specialist. It reads both ids from the
 * back-stack entry's arguments under the literal keys "serviceId" and "specialistId". Each id
 * falls back to an empty string when it is absent or not a String.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import androidx.navigation.NavBackStackEntry
import app.navigation2.NavFlowNavigator
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import work.connect.w.feature.role.specialist.service_settings.ui.view.editServiceScreen

internal class SpecialistProfileGraph19(val navigator: NavFlowNavigator) : Lambda<Unit>(3),
    Function3<NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        topEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Back goes through SpecialistProfileGraph19_1, which pops this entry. The navigator is
        // also handed to the screen directly for any navigation it does itself.
        editServiceScreen(
            serviceId = topEntry.arguments?.get("serviceId") as? String ?: "",
            specialistId = topEntry.arguments?.get("specialistId") as? String ?: "",
            navController = navigator,
            onBack = SpecialistProfileGraph19_1(navigator),
            composer = composer,
            changed = 512,
            defaults = 0,
        )
    }
}
