package work.connect.w.feature.common.items_list.ui.list

import androidx.annotation.DrawableRes
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.selection.SelectableItem as Region
import app.selection.TranslatableTitle
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText

/**
 * The list rows' button: common_ui's ButtonWithText raised by borderWidth dp, with the row's text
 * colour and an optional trailing icon (the check mark of a selected row) tinted iconColor.
 */
@Composable
internal fun ListItemButton(
    text: String,
    modifier: Modifier = Modifier,
    borderWidth: Int,
    textColor: Color,
    iconColor: Color,
    @DrawableRes drawableId: Int?,
    drawableDesc: String,
    onClick: () -> Unit,
) = ButtonWithText(
    text = text,
    modifier = modifier,
    contentColor = textColor,
    iconResId = drawableId,
    contentDescription = drawableDesc,
    elevation = ButtonDefaults.elevation(borderWidth.dp),
    tint = iconColor,
    onClick = onClick,
)

/** Whether the row is the picked one. */
var Region.selected: Boolean
    get() = isSelected
    set(value) {
        // Writes through to isSelected and changes only this item; keeping a single picked row, by
        // clearing the previously picked one, is left to the caller.
        isSelected = value
    }

/** A row whose title is already in the user's language is shown as is. */
internal val Region.translated: Boolean get() = isDefaultTitleItem

/** Base (English) text of a translatable title; empty when there is nothing to translate from. */
internal val TranslatableTitle.id: String? get() = en
