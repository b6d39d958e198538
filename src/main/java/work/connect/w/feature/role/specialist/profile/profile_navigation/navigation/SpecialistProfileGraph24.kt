/*
 * Shows the profile promotion screen and wires its two callbacks to navigation. Buying a promotion
 * opens that promotion's details page through SpecialistProfileGraph24_1. The create callback pops
 * the back stack through SpecialistProfileGraph24_2.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import androidx.navigation.NavBackStackEntry
import app.navigation2.NavFlowNavigator
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import work.connect.w.feature.role.specialist.promotion.ui.view.ProfilePromotionScreen
import destinations.Destinations

internal class SpecialistProfileGraph24(val navigator: NavFlowNavigator) : Lambda<Unit>(3),
    Function3<NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // openPromotionPayment is true only when the PromotionScreen argument is a non-empty
        // String. A missing bundle or key, a non-String value or an empty value all give false.
        ProfilePromotionScreen(
            openPromotionPayment = (backStackEntry.arguments?.get(Destinations.PromotionScreen.destination.argKey()) as? String)?.isNotEmpty() == true,
            onPromoBuy = SpecialistProfileGraph24_1(navigator),
            onPromoCreate = SpecialistProfileGraph24_2(navigator),
            composer = composer,
            changed = 0,
            defaults = 0,
        )
    }
}
