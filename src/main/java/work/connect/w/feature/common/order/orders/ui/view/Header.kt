/*
 * Stacks an order screen's header on the surface colour: the caller's top bar, spacing, the status
 * tab row tied to the shared pager, then a divider. The tab row highlights from selectedIndex but
 * taps move pagerState, so the caller keeps the two in step.
 */
package work.connect.w.feature.common.order.orders.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.PagerState
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus

@Composable
fun Header(
    selectedIndex: Int,
    headers: List<OrderStatus>,
    pagerState: PagerState,
    topBarAction: () -> Unit= {},
    topBar: @Composable (() -> Unit) -> Unit,
) {

    Column(Modifier.background(MaterialTheme.colors.surface)) {
        // The slot receives the action rather than running it, so the top bar chooses which
        // control fires it; by default it does nothing.
        topBar(topBarAction)
        Spacer(Modifier.padding(MaterialTheme.spacing.large))
        OrderStatusTabRow(selectedIndex, headers, pagerState)
        Spacer(Modifier.padding(MaterialTheme.spacing.small))
        ToolbarDivider()
    }
}
