/*
 * Renders a home-screen section with a heading from the section's title resource above a
 * horizontally scrolling row of title cards. MostViewed splits a fixed string array into groups of
 * three and passes them to MostViewedList, which places one MostViewedItem column per group. Every
 * card shares one click callback that takes no arguments, so the callback cannot tell which title
 * was tapped.
 */
package work.connect.w.feature.common.main.home.ui.widget.most_viewed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import mostviewed.MostViewedSection
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.LocalSpacing

@Composable
fun MostViewed(
    item: MostViewedSection,
    onItemClick: () -> Unit = {}
) {
    val spacing = LocalSpacing.current
    // The titles come from the resource array, not from item, and only item.title is read. With
    // seven entries, chunked(3) gives groups of 3, 3 and 1, so the last column holds a single
    // card.
    val allItems = stringArrayResource(R.array.most_viewed_titles)
    val sectionTitle = stringResource(item.title)
    // Each column of the row shows up to three titles
    val groupedItems = allItems.toList().chunked(3)

    Column(
        modifier = Modifier.background(ColorPalette.paletteColor11),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = sectionTitle,
            modifier = Modifier
                .padding(start = spacing.normalSpacing, top = spacing.smallMediumSpacing)
                .align(Alignment.Start),
            style = MaterialTheme.typography.h6,
        )
        MostViewedList(groupedItems, onItemClick)
    }
}

@Composable
fun MostViewedList(
    items: List<List<String>>,
    onItemClick: () -> Unit
) {
    val spacing = LocalSpacing.current

    LazyRow(
        modifier = Modifier
            .background(ColorPalette.paletteColor11)
            .fillMaxWidth()
            .padding(vertical = spacing.smallMediumSpacing),
        contentPadding = PaddingValues(horizontal = spacing.halfNormalSpacing),
    ) {
        // There is one LazyRow slot per group, so an empty array gives a heading above an empty
        // padded row.
        items(items.size) {
            MostViewedItem(items[it], onItemClick)
        }
    }
}
