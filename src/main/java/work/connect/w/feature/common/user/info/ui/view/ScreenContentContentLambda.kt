/*
 * Content lambda that draws EnterCustomerInfoLayout with the model and an action leading to the
 * captured destination.
 */
package work.connect.w.feature.common.user.info.ui.view

import androidx.compose.runtime.Composer
import destination.Destination
import app.navigation2.NavFlowNavigator

private class ScreenContentContentLambda(

    private val model: EnterUserInfoViewModel,
    private val navigator: NavFlowNavigator,
    private val destination: Destination

) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        // nothing to redraw when the composer allows skipping
        if ((p2 and 0xb xor 2) == 0 && p1.skipping) {
            // The skip test computes (p2 and 0xb) xor 2. For example, p2 = 2 gives 0, so the
            // lambda skips if the composer allows it, while p2 = 3 gives 1 and always draws.
            p1.skipToGroupEnd()
        } else {
            // A new ScreenContentContentAction is built on every draw.
            EnterCustomerInfoLayout(
                model = model,
                onActionButtonClick = ScreenContentContentAction(navigator, destination),
                p1,
                8
            )
        }
    }
}
