/*
 * Given a promotion id, navigates to PromotionDetails with one argument that toArgs builds from
 * the destination's route, passed twice, and that id.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import app.navigation2.NavFlowNavigator
import helper.HomeScreenScopeHelper
import kotlin.jvm.internal.Lambda
import destinations.Destinations

internal class SpecialistProfileGraph26_1(val navigator: NavFlowNavigator) : Lambda<Unit>(1),
    Function1<String, Unit> {

    override fun invoke(promotionId: String) {
        val destination = Destinations.PromotionDetails.destination
        val route = destination.route
        navigator.navigateWithArgs(
            destination,
            null,
            HomeScreenScopeHelper.toArgs(route, route, promotionId),
        )
    }
}
