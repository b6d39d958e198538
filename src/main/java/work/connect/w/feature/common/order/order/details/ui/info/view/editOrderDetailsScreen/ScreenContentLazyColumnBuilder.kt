/*
 * Being a (LazyListScope) -> Unit, this object can be passed straight to LazyColumn as content.
 * Each invocation adds exactly one item.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

import androidx.compose.foundation.lazy.LazyListScope
import app.navigation2.NavFlowNavigator

internal class ScreenContentLazyColumnBuilder(
    private val viewModel: EditOrderDetailsViewModel,
    private val navigation: NavFlowNavigator,
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        listScope.item {
            // Passing this hands the item's LazyItemScope to the body.
            ScreenContentItemBody(
                viewModel,
                navigation,
            )(this)
        }
    }
}
