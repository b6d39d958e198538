/*
 * Shows a blog section as a header row above row content that the caller supplies, with the
 * header's "show all" button calling a navigation callback. BlogLazyRow stacks BlogHeader and then
 * the lazyRowList slot in a column. BlogHeader builds the button's size, background and click
 * handling into a modifier and passes it to ShowAllBlogsButton, which only draws centred text
 * inside that modifier.
 */
package com.calrebex.connect.w.feature.blog.ui.view.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing

@Composable
fun BlogLazyRow(goToBlogListScreen: () -> Unit, lazyRowList: @Composable () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header comes before the slot, so the list always renders beneath it, aligned to the
        // start edge.
        BlogHeader(goToBlogListScreen)
        lazyRowList()
    }
}

@Composable
fun BlogHeader(goToBlogListScreen: () -> Unit) {
    Row(
        modifier = Modifier
            .background(color = ColorPalette.paletteColor11)
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.spacing.medium),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.top_news),
            style = MaterialTheme.typography.h6
        )
        // This is the only weighted child in the row, so it takes all width left after the title
        // and the fixed-size button and pushes the button to the end; 0.6f matters only relative
        // to other weighted children.
        Spacer(modifier = Modifier.weight(0.6f))
        // RoundedCornerShape(4) takes a percentage, so the corner radius is 4% of the button's
        // smaller side.
        val buttonModifier = Modifier
            .width(dimensionResource(id = R.dimen.all_button_width))
            .height(dimensionResource(id = R.dimen.all_button_height))
            .background(
                color = ColorPalette.paletteColor07,
                shape = RoundedCornerShape(4)
            )
            .align(Alignment.CenterVertically)
        ShowAllBlogsButton(
            modifier = buttonModifier
                .clickable {
                    goToBlogListScreen()
                }
        )
    }
}

@Composable
fun ShowAllBlogsButton(modifier: Modifier) {
    // Size, background and click all come from the caller's modifier; without one the box only
    // wraps its text.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
        content = {
            Text(
                text = stringResource(R.string.show_all),
                color = MaterialTheme.colors.primary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.button
            )
        }
    )
}
