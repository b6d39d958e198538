/*
 * Composables for the top of an item-selection list: a title bar with a back button and a search
 * field below it, closed by a divider. TopBarItemsSelected stacks these in a column on a palette
 * background. It holds no state of its own: the caller passes the search text in and receives each
 * edit through updateSearchText, so the caller must store the new text and pass it back for the
 * field to change. The back action is passed straight through to the toolbar's button.
 */
package work.connect.w.feature.common.dialing.code.ui.view.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.search.field.SearchTextField
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider

@Composable
fun ItemsListDialogToolbar(
    title: String,
    onBackClick: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        BackButton(
            modifier = Modifier.align(Alignment.CenterStart),
            onClick = onBackClick
        )

        // The title fills the whole width and is centered in the Box, so it is centered on the
        // full bar, not on the space beside the back button; long titles stay on one line and end
        // in an ellipsis.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            text = title,
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.h6
        )
    }
}

@Composable
fun TopBarItemsSelected(
    title: String,
    searchText: String,
    updateSearchText: (String) -> Unit,
    onBackClick: () -> Unit
) {
    // Small spacing separates the toolbar, search field and divider, with medium padding around
    // the search field.
    Column(
        modifier = Modifier.background(
            ColorPalette.paletteColor11
        ),
        verticalArrangement = Arrangement.spacedBy(
            MaterialTheme.spacing.small
        ),
        horizontalAlignment = Alignment.Start
    ) {
        ItemsListDialogToolbar(
            title,
            onBackClick
        )

        // The leading icon has no content description, so accessibility services treat it as
        // decoration; the placeholder comes from a string resource.
        SearchTextField(
            modifier = Modifier.padding(
                MaterialTheme.spacing.medium
            ),
            leadingIcon = {
                Icon(
                    modifier = Modifier.padding(end = MaterialTheme.spacing.medium),
                    painter = painterResource(R.drawable.ic_icon_search),
                    contentDescription = null,
                    tint = ColorPalette.paletteColor16
                )
            },
            placeholder = stringResource(R.string.search),
            value = searchText,
            onTextChanged = {
                updateSearchText.invoke(it)
            },
        )

        // The divider goes last, under the search field, to separate the whole header from the
        // list content.
        ToolbarDivider()
    }
}
