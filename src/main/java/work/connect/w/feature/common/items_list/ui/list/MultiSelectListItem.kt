/*
 * Draws one category of a multi-select list as a full-size button with a border width of 5. Its
 * text always goes through translateMessage, and tapping the button hands the category back to
 * onClick.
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
import work.connect.w.feature.common.locale.ui.text as translateMessage

/**
 * Компонент отдельного Item'а в множественном списке
 */
@Composable
fun MultiSelectListItem(
    category: Region,
    onClick: (Region) -> Unit,
) {
    // Selection changes only the text colour and whether the check icon is drawn. An unselected
    // category passes a null drawableId, while the icon description is still supplied.
    ButtonWithText(
        text = translateMessage(category.translatableTitle),
        modifier = Modifier.f(),
        borderWidth = 5,
        textColor = if (category.selected) {
            MaterialTheme.colors.primary
        } else MaterialTheme.colors.onSurface,
        iconColor = MaterialTheme.colors.onPrimary,
        drawableId = if (category.selected) R.drawable.ic_accept_icon else null,
        drawableDesc = stringResource(R.string.choose_icon_description),
        onClick = { onClick(category) },
    )
}
