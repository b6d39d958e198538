/*
 * Lazy-list item body: invoke receives the item scope from ScreenContentLazyColumnBuilder and
 * composes EditOrderInfoCard with the stored view model and navigator.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.navigation2.NavFlowNavigator

internal class ScreenContentItemBody(
    private val viewModel: EditOrderDetailsViewModel,
    private val navigation: NavFlowNavigator,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        EditOrderInfoCard(
            viewModel,
            navigation,
        )
    }
}
