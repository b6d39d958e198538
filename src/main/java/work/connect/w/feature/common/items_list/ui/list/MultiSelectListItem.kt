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
import work.connect.w.feature.common.locale.ui.text

/**
 * Компонент отдельного Item'а в множественном списке
 */
@Composable
fun MultiSelectListItem(
    category: Region,
    onClick: (Region) -> Unit,
) {
    // Unlike SingleListItem, the label always goes through translateMessage and ignores the plain
    // title, even if it is already translated.
    ButtonWithText(
        text = text(category.translatableTitle),
        modifier = Modifier.fillMaxSize(),
        elevation = ButtonDefaults.elevation(5.dp),
        contentColor = if (category.isSelected) {
            MaterialTheme.colors.primary
        } else MaterialTheme.colors.onSurface,
        tint = MaterialTheme.colors.onPrimary,
        iconResId = if (category.isSelected) R.drawable.ic_accept_icon else null,
        contentDescription = stringResource(R.string.choose_icon_description),
        onClick = { onClick(category) },
    )
}
