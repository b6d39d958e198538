/*
 * Shows the profile promotion screen with the same wiring as SpecialistProfileGraph24, using its
 * own callback instances. SpecialistProfileGraph26_1 opens a bought promotion's details, and
 * SpecialistProfileGraph26_2 pops the back stack.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import androidx.navigation.NavBackStackEntry
import app.navigation2.NavFlowNavigator
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import work.connect.w.feature.role.specialist.promotion.ui.view.ProfilePromotionScreen
import destinations.Destinations

internal class SpecialistProfileGraph26(val navigator: NavFlowNavigator) : Lambda<Unit>(3),
    Function3<NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // The payment flag is true only for a non-empty String stored under the PromotionScreen
        // argument key. Any absent, non-String or empty value gives false.
        ProfilePromotionScreen(
            openPromotionPayment = (backStackEntry.arguments?.get(Destinations.PromotionScreen.destination.argKey()) as? String)?.isNotEmpty() == true,
            onPromoBuy = SpecialistProfileGraph26_1(navigator),
            onPromoCreate = SpecialistProfileGraph26_2(navigator),
            composer = composer,
            changed = 0,
            defaults = 0,
        )
    }
}
