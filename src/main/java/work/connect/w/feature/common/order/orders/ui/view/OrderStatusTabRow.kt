/*
 * Draws order-status tabs above a pager: tapping a tab in headers scrolls the shared PagerState to
 * that tab's index, and the indicator follows the pager's scroll position rather than
 * selectedIndex. TabRow selection and label colour come from selectedIndex, so the caller keeps it
 * matched to the pager's page. Tabs are raised above the indicator with zIndex, and the selected
 * label switches to the surface colour so it stays readable on the primary-coloured indicator.
 */
package work.connect.w.feature.common.order.orders.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.zIndex
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import kotlinx.coroutines.launch
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus

/**
 * pagerTabIndicatorOffset places and sizes the box from the pager's current page and scroll
 * offset, so the indicator slides between tab positions while the pager moves.
 */
@Composable
fun Indicator(
    pagerState: PagerState,
    positions: List<TabPosition>,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier
            .pagerTabIndicatorOffset(pagerState, positions)
            .clip(MaterialTheme.shapes.small)
            .background(MaterialTheme.colors.primary)
            .fillMaxWidth()
    )
}

@ExperimentalPagerApi
@Composable
fun OrderStatusTabRow(
    selectedIndex: Int,
    headers: List<OrderStatus>,
    pagerState: PagerState,
) {
    // Scope bound to this composition: a scroll animation started by a tap is cancelled if the row
    // leaves the composition.
    val scope = rememberCoroutineScope()
    TabRow(
        selectedTabIndex = selectedIndex,
        modifier = Modifier
            .height(dimensionResource(id = R.dimen.tab_bar_height))
            .padding(horizontal = MaterialTheme.spacing.medium)
            .clip(MaterialTheme.shapes.small),
        backgroundColor = ColorPalette.paletteColor11,
        indicator = { tabPositions ->
            // Layered below the tabs so their labels are drawn over the indicator
            Indicator(pagerState, tabPositions, Modifier.zIndex(1f))
        },
        tabs = {
            headers.forEachIndexed { index, status ->
                OrderStatusTab(
                    selected = selectedIndex == index,
                    onClick = {
                        scope.launch {
                            // A tap moves only the pager; selectedIndex is a parameter, so the
                            // highlight changes only once the caller passes a new value. For
                            // example, tapping the third tab animates to page 2.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    status = status
                )
            }
        }
    )
}

@Composable
fun OrderStatusTab(
    selected: Boolean,
    status: OrderStatus,
    onClick: () -> Unit,
) {
    // The transparent background lets the indicator at zIndex 1 show through behind this tab at
    // zIndex 2.
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = Modifier
            .background(Color.Transparent)
            .zIndex(2f),
        text = {
            Text(
                text = stringResource(status.title),
                color = if (selected) MaterialTheme.colors.surface else MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.subtitle2,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        },
        selectedContentColor = MaterialTheme.colors.surface,
    )
}
