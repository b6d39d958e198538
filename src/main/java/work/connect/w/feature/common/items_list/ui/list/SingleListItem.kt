/*
 * Draws one item of a single-select list as the same full-size bordered button, but shows
 * item.title as is, without translation. Tapping it returns the item through itemChecked.
 */
package work.connect.w.feature.common.items_list.ui.list

import androidx.compose.foundation.layout.fillMaxSize as f
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.selection.SelectableItem as Region
import work.connect.w.R
import work.connect.w.feature.common.items_list.ui.list.ListItemButton as ButtonWithText

/**
 * Компонент отдельного Item'а в одиночном списке
 */
@Composable
fun <ListItem : Region> SingleListItem(
    item: ListItem,
    itemChecked: (ListItem) -> Unit,
) {
    // A selected item gets primary-coloured text and the check icon. An unselected one gets
    // onSurface text and a null drawableId.
    ButtonWithText(
        text = item.title,
        modifier = Modifier.f(),
        borderWidth = 5,
        textColor = if (item.selected) {
            MaterialTheme.colors.primary
        } else MaterialTheme.colors.onSurface,
        iconColor = MaterialTheme.colors.onPrimary,
        drawableId = if (item.selected) R.drawable.ic_accept_icon else null,
        drawableDesc = stringResource(R.string.choose_icon_description),
        onClick = { itemChecked(item) },
    )
}
