package work.connect.w.feature.common.items_list.ui.list

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.selection.SelectableItem as Region
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText

/**
 * Компонент отдельного Item'а в одиночном списке
 */
@Composable
fun <ListItem : Region> SingleListItem(
    item: ListItem,
    itemChecked: (ListItem) -> Unit,
) {
    // The plain title is shown as is, with no translation step, unlike ListItem and
    // MultiSelectListItem.
    ButtonWithText(
        text = item.title,
        modifier = Modifier.fillMaxSize(),
        elevation = ButtonDefaults.elevation(5.dp),
        contentColor = if (item.isSelected) {
            MaterialTheme.colors.primary
        } else MaterialTheme.colors.onSurface,
        tint = MaterialTheme.colors.onPrimary,
        iconResId = if (item.isSelected) R.drawable.ic_accept_icon else null,
        contentDescription = stringResource(R.string.choose_icon_description),
        onClick = { itemChecked(item) },
    )
}
