/*
 * Draws a tab row's highlight bar, a box whose offset and width follow the pager's current page
 * and scroll across the given tab positions.
 */
package work.connect.w.feature.common.common_ui.widget.viewpager.indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset

/**
 * This file is used to draw indicator for tablayout
 */
@Composable
fun Indicator(
    pagerState: PagerState, positions: List<TabPosition>,
    modifier: Modifier = Modifier,
) {
    // Clip precedes background so the primary color takes the rounded medium shape; fillMaxSize
    // fills the height the tab row allows.
    Box(
        modifier
            .pagerTabIndicatorOffset(pagerState, positions)
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colors.primary)
            .fillMaxSize()
    )
}
