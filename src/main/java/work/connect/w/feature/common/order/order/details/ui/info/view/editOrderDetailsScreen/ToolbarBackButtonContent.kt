/*
 * Renders a toolbar whose back button calls the caller's onBack lambda when clicked.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

import androidx.compose.runtime.Composable
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar

@Composable
private fun Toolbar(onBack: () -> Unit) {
    // Only the back-button slot is filled, and the modifier SimpleToolBar passes in is forwarded
    // to BackButton.
    SimpleToolBar(
        backButtonContent = { colorHolder, modifier ->
            work.connect.w.feature.common.common_ui.widget.BackButton(
                modifier = modifier,
                onClick = onBack
            )
        }
    )
}
