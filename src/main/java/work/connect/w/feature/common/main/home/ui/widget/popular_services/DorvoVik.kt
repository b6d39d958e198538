/*
 * Builds a home-screen section as Compose UI. DorvoVik stacks a header row, a subtitle and a
 * horizontal card list, all on the same background color. It passes its two click callbacks down
 * unchanged: onAllClick goes through Header to the show-all button, and onItemClick goes through
 * DorvoVikList to every card. The section's title, subtitle and items are read straight from the
 * DorvoVikSection it is given.
 */
package work.connect.w.feature.common.main.home.ui.widget.popular_services

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.popular.DorvoVikSection
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing

/**
 * Puts the section title on the left and the show-all button on the right. The background is
 * applied before the padding, so the color also fills the padded margins.
 */
@Composable
fun Header(
    section: DorvoVikSection,
    onAllClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .background(color = ColorPalette.paletteColor11)
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.spacing.medium)
            .padding(top = MaterialTheme.spacing.large),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(section.title),
            style = MaterialTheme.typography.h6
        )
        // This is the only weighted child in the Row, so it takes all the width left over whatever
        // its weight value is, which pushes the button to the row's end.
        Spacer(modifier = Modifier.weight(0.6f))
        ShowAllServicesButton(
            modifier = Modifier
                .width(dimensionResource(R.dimen.all_button_width))
                .height(dimensionResource(R.dimen.all_button_height))
                .background(
                    color = ColorPalette.paletteColor07,
                    shape = RoundedCornerShape(4)
                )
                .align(Alignment.CenterVertically)
                .clickable(onClick = { onAllClick() }),
        )
    }
}

@Composable
fun DorvoVik(
    item: DorvoVikSection,
    onItemClick: () -> Unit = {},
    onAllClick: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .background(color = ColorPalette.paletteColor11),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        Header(
            section = item,
            onAllClick = onAllClick
        )
        Text(
            text = stringResource(item.subTitle),
            modifier = Modifier
                .padding(MaterialTheme.spacing.medium)
                .align(alignment = Alignment.Start),
            color = ColorPalette.paletteColor15,
            style = MaterialTheme.typography.body2
        )
        // The card list sits below the subtitle and stretches only as wide as the row needs.
        DorvoVikList(
            section = item,
            onItemClick = onItemClick
        )
    }
}

@Composable
fun DorvoVikList(
    section: DorvoVikSection,
    onItemClick: () -> Unit
) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = MaterialTheme.spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
    ) {
        // Card titles are looked up by position, so the popular_services_titles array must have at
        // least as many entries as section.items has, or indexing throws.
        itemsIndexed(section.items) { index, item ->
            val titles =
                stringArrayResource(id = R.array.popular_services_titles)
            // onItemClick gets no index or item, so a click on any card fires the same callback.
            DorvoVikCard(item, titles[index], onItemClick)
        }
    }
}

/**
 * The caller's modifier supplies all of the button's size, background and click handling. The Box
 * only centers the label inside it.
 */
@Composable
fun ShowAllServicesButton(modifier: Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.show_all),
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle1
        )
    }
}
