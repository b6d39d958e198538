/*
 * Shows the services list for one specialist and turns its callbacks into navigation through the
 * shared NavFlowNavigator. The specialist id comes from the back-stack entry's arguments. Back
 * pops the stack, while editing or creating a service each pushes a new destination that carries
 * that same specialist id.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import androidx.navigation.NavBackStackEntry
import app.navigation2.NavFlowNavigator
import helper.HomeScreenScopeHelper
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import work.connect.w.feature.role.specialist.service_settings.ui.view.ServicesScreen
import destinations.Destinations

internal class SpecialistProfileGraph16(val navigator: NavFlowNavigator) : Lambda<Unit>(3),
    Function3<NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        topEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // A missing arguments bundle, a missing key or a non-String value all fall back to an
        // empty id, so the screen is still composed rather than throwing.
        val specialistId = topEntry.arguments?.get(Destinations.Services.destination.argKey()) as? String ?: ""
        // Edit sends two arguments: the specialist id, built by toArgs with the EditService route
        // given twice, and the service id under "serviceId". Create sends only the first, built
        // from the CreateService route.
        ServicesScreen(
            specialistId = specialistId,
            onBack = { navigator.navController.popBackStack() },
            onEditService = { serviceId ->
                val destination = Destinations.EditService.destination
                navigator.navigateWithArgs(
                    destination,
                    null,
                    HomeScreenScopeHelper.toArgs(destination.route, destination.route, specialistId),
                    HomeScreenScopeHelper.toArgs("serviceId", "serviceId", serviceId),
                )
            },
            onCreateNewService = {
                val destination = Destinations.CreateService.destination
                navigator.navigateWithArgs(
                    destination,
                    null,
                    HomeScreenScopeHelper.toArgs(destination.route, destination.route, specialistId),
                )
            },
            composer = composer,
            changed = 0,
        )
    }
}
