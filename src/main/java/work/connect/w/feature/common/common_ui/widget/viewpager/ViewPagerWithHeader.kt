/*
 * Lays out a full-size screen with a background color, where a horizontal pager fills the box and
 * a header is drawn over it, starting at the top-left corner.
 */
package work.connect.w.feature.common.common_ui.widget.viewpager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.ColorPalette
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState

@Composable
fun ViewPagerWithHeader(
    modifier: Modifier = Modifier,
    count: Int,
    pagerState: PagerState,
    screenContent: @Composable (Int) -> Unit,
    headerContent: @Composable () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(ColorPalette.paletteColor12),
        contentAlignment = Alignment.TopStart,
    ) {
        HorizontalPager(count = count, state = pagerState) { page ->
            screenContent(page)
        }
        // Called after the pager, so it is placed later in the Box and drawn above the pages.
        headerContent()
    }
}
