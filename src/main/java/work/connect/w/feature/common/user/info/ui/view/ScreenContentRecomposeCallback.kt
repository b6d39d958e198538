package work.connect.w.feature.common.user.info.ui.view

import androidx.compose.runtime.Composer
import destination.Destination
import app.navigation2.NavFlowNavigator

/**
 * Reruns ScreenContent with the same arguments when Compose asks for recomposition.
 */
private class ScreenContentRecomposeCallback(
    private val model: EnterUserInfoViewModel,
    private val navigator: NavFlowNavigator,
    private val destination: Destination,
    private val changed: Int

) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        // the low bit of the changed flags forces the call to run again
        ScreenContent(
            model = model,
            navigator = navigator,
            destination = destination,
            p1,
            changed or 1
        )
    }
}
