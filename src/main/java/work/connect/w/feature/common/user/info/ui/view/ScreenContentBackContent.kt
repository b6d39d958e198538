package work.connect.w.feature.common.user.info.ui.view

import androidx.compose.runtime.Composer
import app.navigation2.NavFlowNavigator

private class ScreenContentBackContent(
    private val navigator: NavFlowNavigator

) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        // nothing to redraw when the composer allows skipping
        if ((p2 and 0xb xor 2) == 0 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // the trailing 1 selects the default modifier
            Header(
                null,
                onActionButtonClick = NavigateUpAction(navigator),
                p1,
                0,
                1
            )
        }
    }
}
