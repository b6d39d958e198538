/*
 * Renders a price-period picker: a clickable field showing the chosen entry's amount text, with a
 * dropdown menu listing every entry. The first overload keeps the open/closed flag in remembered
 * state, picks the border color from it, and hands both to the stateless overload, which only
 * reads the flag and asks for changes through a callback. Clicking the field opens the menu.
 * Picking an entry reports it and then closes the menu, and a dismissal also closes it. The
 * field's measured size is kept so the menu can match its width.
 */
package work.connect.w.feature.role.specialist.promotion.ui.view.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier

import work.connect.w.feature.common.common_ui.widget.ClickableField

import app.theme.ColorPalette

import pricing.PeriodPriceSelection

/**
 * Stateful entry point that owns the open flag, for callers that do not track it themselves.
 */
@Composable
fun PriceItemDropDown(
    dropDownItems: List<PeriodPriceSelection>,
    modifier: Modifier = Modifier,
    selectedItem: PeriodPriceSelection? = null,
    color1: Color = ColorPalette.paletteColor14,
    color2: Color = MaterialTheme.colors.primary,
    text: String = "",
    subtext: String? = null,
    onItemSelected: (PeriodPriceSelection) -> Unit = {}
) {
    var expanded by remember { mutableStateOf(false) }
    // Open menu gets color2 and closed menu gets color1, and this color becomes the field's
    // border.
    val color: Color = if (expanded) color2 else color1

    PriceItemDropDown(
        items = dropDownItems,
        expanded = expanded,
        modifier = modifier,
        text = text,
        subtext = subtext,
        selectedItem = selectedItem,
        color = color,
        changeExpandState = { expanded = it },
        onItemSelected = onItemSelected
    )
}

/**
 * Stateless variant whose caller owns the open flag and must update it when changeExpandState is
 * called.
 */
@Composable
fun PriceItemDropDown(
    items: List<PeriodPriceSelection>,
    expanded: Boolean,
    modifier: Modifier = Modifier,
    text: String = "",
    subtext: String? = null,
    selectedItem: PeriodPriceSelection? = null,
    color: Color = ColorPalette.paletteColor14,
    changeExpandState: (Boolean) -> Unit,
    onItemSelected: (PeriodPriceSelection) -> Unit = { _ -> },
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    val arrowIcon = if (expanded) Icons.Filled.ArrowDropUp else Icons.Filled.ArrowDropDown
    // Stays Size.Zero until the field's first layout, so the menu width is 0 dp until then; it
    // holds pixels, converted to dp below.
    var coordinatesSize by remember { mutableStateOf(Size.Zero) }

    ClickableField(
        icon = {
            Icon(
                imageVector = arrowIcon,
                contentDescription = "",
                tint = ColorPalette.paletteColor14
            )
        },
        modifier = Modifier.onGloballyPositioned { coordinates ->
            coordinatesSize = Size(
                width = coordinates.size.width.toFloat(),
                height = coordinates.size.height.toFloat()
            )
        },
        value = selectedItem?.amountText ?: "",
        borderColor = color,
        title = text,
        placeholder = subtext
    ) {
        // A click only ever opens the menu; closing comes from dismissal or from picking an entry.
        changeExpandState(true)
    }

    DropdownMenu(
        expanded = expanded,
        onDismissRequest = {
            changeExpandState(false)
        },
        // The menu is as wide as the measured field above it
        modifier = Modifier.width(
            with(LocalDensity.current) { coordinatesSize.width.toDp() }
        )
    ) {
        // An entry is marked when it equals selectedItem, so a null selection marks none and equal
        // duplicates are all marked.
        items.forEach { item ->
            CheckBoxDropDownItem(item, selectedItem == item, onItemSelected, changeExpandState)
        }
    }
}

@Composable
fun CheckBoxDropDownItem(
    item: PeriodPriceSelection,
    checked: Boolean,
    onItemSelected: (PeriodPriceSelection) -> Unit,
    onExpandChange: (Boolean) -> Unit,
) {
    // The selection is reported before the menu is closed.
    DropdownMenuItem(
        onClick = {
            onItemSelected(item)
            onExpandChange(false)
        }
    ) {
        // Bold marks the entry matching the current selection.
        val fontWeight = if (checked) FontWeight.Bold else FontWeight.Normal
        // A null text shows as an empty entry.
        Text(
            text = item.amountText ?: "",
            style = MaterialTheme.typography.body1.copy(
                fontWeight = fontWeight
            )
        )
    }
}
