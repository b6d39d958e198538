/*
 * Callable composable holder whose invoke renders EditOrderInfoCard with the stored view model and
 * navigator.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

import androidx.compose.runtime.Composable
import app.navigation2.NavFlowNavigator

internal class EditOrderInfoCardUpdate(
    private val viewModel: EditOrderDetailsViewModel,
    private val navigation: NavFlowNavigator,
) {
    @Composable
    operator fun invoke() {
        EditOrderInfoCard(viewModel, navigation)
    }
}
