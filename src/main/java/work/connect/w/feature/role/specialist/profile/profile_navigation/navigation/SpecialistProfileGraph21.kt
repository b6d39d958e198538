/*
 * Shows the create-service screen for the specialist id read from the CreateService destination's
 * argument key. A missing bundle or key, or a non-String value, gives an empty id. Back pops the
 * stack through SpecialistProfileGraph21_1, and the navigator itself is also given to the screen.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import androidx.navigation.NavBackStackEntry
import app.navigation2.NavFlowNavigator
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import work.connect.w.feature.role.specialist.service_settings.ui.view.CreateServiceScreen
import destinations.Destinations

internal class SpecialistProfileGraph21(val navigator: NavFlowNavigator) : Lambda<Unit>(3),
    Function3<NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        topEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        CreateServiceScreen(
            specialistId = topEntry.arguments?.get(Destinations.CreateService.destination.argKey()) as? String ?: "",
            navController = navigator,
            onBack = SpecialistProfileGraph21_1(navigator),
            composer = composer,
            changed = 64,
        )
    }
}
