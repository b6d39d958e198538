/*
 * Composes EditOrderTopBar with a ScreenContentTopBarNavigation built from the same navigator.
 * That object calls router.back() when invoked.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

import androidx.compose.runtime.Composable
import app.navigation2.NavFlowNavigator

internal class ScreenContentTopBar(
    private val navigation: NavFlowNavigator,
) {
    @Composable
    operator fun invoke() {
        EditOrderTopBar(
            ScreenContentTopBarNavigation(navigation),
        )
    }
}
