/*
 * Renders a rounded tab row bound to a pager. There is one tab per header, the indicator is driven
 * by the pager state, and tapping a tab animates the pager to that page. The highlight follows
 * selectedIndex, while a tap only scrolls pagerState. The selected tab therefore changes only when
 * the caller updates selectedIndex from the pager.
 */
package work.connect.w.feature.common.common_ui.widget.viewpager

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.launch
import title.Titled
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.viewpager.indicator.Indicator

@Composable
fun TabRowOfViewPager(
    modifier: Modifier = Modifier,
    selectedIndex: Int, headers: List<Titled>, pagerState: PagerState
) {
    // Tab clicks run outside composition, so the suspend page animation needs a scope tied to this
    // composable. That scope cancels any running animation when the row leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val spacing = MaterialTheme.spacing

    // The height is fixed first, then the horizontal inset is added. The rounded clip applies
    // inside that inset, so the visible row edges get the medium corner shape.
    TabRow(
        selectedTabIndex = selectedIndex, modifier = modifier
            .height(height = dimensionResource(R.dimen.height_of_tab_row))
            .padding(horizontal = spacing.medium)
            .clip(MaterialTheme.shapes.medium),

        backgroundColor = ColorPalette.paletteColor11,

        indicator = { tabPositions ->
            Indicator(pagerState, tabPositions, Modifier)
        }
    ) {
        // Header i maps to page i. Its tab shows as selected when i equals selectedIndex, and
        // clicking it launches an animated scroll to page i.
        headers.forEachIndexed { index, typeOfScreen ->
            TypeOfScreenTab(
                selected = selectedIndex == index,
                typeOfScreen = typeOfScreen,
                onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
            )
        }
    }
}
