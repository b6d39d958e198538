/*
 * Draws one selectable row with a fixed 38 dp height that fills the width and passes the item to
 * its callback when tapped. Selection shows in two places, both read from item.selected on each
 * composition: the title switches to the primary colour, and a check icon appears at the trailing
 * end.
 */
package work.connect.w.feature.common.items_list.ui.list

import work.connect.w.core.base.view.theme.spacing

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth as g
import androidx.compose.foundation.layout.height as h
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import modifiers.dialogSurface as themed
import app.selection.SelectableItem as Region
import work.connect.w.R
import work.connect.w.feature.common.locale.ui.text as translateMessage

/**
 * Компонент отдельного Item'а в списке
 */
@Composable
fun <ListItem : Region> ListItem(item: ListItem, itemChecked: (ListItem) -> Unit) {
    Box(
        modifier = MaterialTheme.themed(Modifier.h(38.dp).g())
            .clickable { itemChecked(item) },
    ) {
        // One spacing value serves as both the text's horizontal padding and the icon's end
        // padding, so both sit the same distance from the row edges.
        val margin = MaterialTheme.spacing.medium
        val textColor = if (item.selected) {
            MaterialTheme.colors.primary
        } else MaterialTheme.colors.onSurface
        // The raw title is used when the item is already translated or its translatable title has
        // no id. Otherwise translateMessage resolves it: translated false with id "x" gives the
        // translated text, while a null or empty id keeps item.title.
        Text(
            text = item.title
                .takeIf { item.translated || item.translatableTitle.id.isNullOrEmpty() }
                ?: translateMessage(item.translatableTitle),
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(horizontal = margin),
            style = MaterialTheme.typography.h4,
            color = textColor,
        )
        // The check icon is composed only for selected items. Unselected rows show just the text.
        if (item.selected) {
            Image(
                painter = painterResource(R.drawable.ic_accept_icon),
                contentDescription = stringResource(R.string.choose_icon_description),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = margin),
            )
        }
    }
}
