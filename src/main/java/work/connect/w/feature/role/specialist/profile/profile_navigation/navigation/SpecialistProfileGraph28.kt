/*
 * Shows a promotion's details page, the destination that SpecialistProfileGraph24_1 and
 * SpecialistProfileGraph26_1 navigate to. The id is read from the PromotionDetails argument key,
 * and back pops the stack through SpecialistProfileGraph28_1.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import androidx.navigation.NavBackStackEntry
import app.navigation2.NavFlowNavigator
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import work.connect.w.feature.role.specialist.promotion.ui.view.screens.promotionDetailsScreen
import destinations.Destinations

internal class SpecialistProfileGraph28(val navigator: NavFlowNavigator) : Lambda<Unit>(3),
    Function3<NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // An absent bundle or key, or a non-String value, yields an empty promoId, which is passed
        // to the screen unchanged.
        promotionDetailsScreen(
            promoId = backStackEntry.arguments?.get(Destinations.PromotionDetails.destination.argKey()) as? String ?: "",
            onBack = SpecialistProfileGraph28_1(navigator),
            composer = composer,
            changed = 0,
        )
    }
}
