package work.connect.w.feature.common.common_ui.widget.dropdown

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.toSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import app.theme.ColorPalette
import title.Titled
import work.connect.w.feature.common.common_ui.widget.ClickableField

/**
 * Представление выпадающего списка
 *
 * @param T                 параметр унаследован от Titled, так как в качестве элемента списка
 *                          предполагается использование класса реализующий интерфейс Titled
 * @param dropDownItems     список элементов выпадающего списка
 * @param modifier          наложение стилей на компонент
 * @param value             элемент выпадающего списка
 * @param width             цвет элемента в свернутом состоянии
 * @param color             цвет, соответствующий активному состоянию элемента
 * @param title             наименование (title) для поля вывода
 * @param hint              "шепот" для поля вывода
 * @param enabled           доступность поля
 * @param onItemSelected    обработчик выбора элемента, чтобы передать в поле вывода значение
 */
@Composable
fun <T : Titled> ItemsDropDown(
    dropDownItems: List<T>,
    modifier: Modifier = Modifier,
    value: T? = null,
    width: Color = ColorPalette.paletteColor14,
    color: Color = MaterialTheme.colors.primary,
    title: String = "",
    hint: String? = null,
    enabled: Boolean = true,
    onItemSelected: (T) -> Unit = {},
) {
    // Expansion state is kept here and starts collapsed again whenever this call re-enters the
    // composition.
    var expanded by remember { mutableStateOf(false) }
    // The width parameter actually carries the field's border colour; it is replaced by color
    // only while the menu is open.
    ItemsDropDown(
        items = dropDownItems,
        expanded = expanded,
        modifier = modifier,
        title = title,
        hint = hint,
        value = value,
        width = if (expanded) color else width,
        enabled = enabled,
        changeExpandState = { expanded = it },
        onItemSelected = onItemSelected,
    )
}

/**
 * The list as the sign-up form describes it: placeholder is the title above the field,
 * secondaryPlaceholder the hint inside it, textColor the collapsed colour.
 */
@Composable
fun <T : Titled> ItemsDropDown(
    items: List<T>,
    placeholder: String,
    secondaryPlaceholder: String?,
    selectedItem: T?,
    textColor: Color,
    onItemSelect: (T) -> Unit,
    modifier: Modifier = Modifier,
) = ItemsDropDown(
    dropDownItems = items,
    modifier = modifier,
    value = selectedItem,
    width = textColor,
    title = placeholder,
    hint = secondaryPlaceholder,
    onItemSelected = onItemSelect,
)

/**
 * Выпадающий список, состояние раскрытия которого задается снаружи
 */
@Composable
fun <T : Titled> ItemsDropDown(
    items: List<T>,
    expanded: Boolean,
    modifier: Modifier = Modifier,
    title: String = "",
    hint: String? = null,
    value: T? = null,
    width: Color = ColorPalette.paletteColor14,
    enabled: Boolean = true,
    changeExpandState: (Boolean) -> Unit,
    onItemSelected: (T) -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val icon = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown
        // размер поля, по которому задается ширина выпадающего меню
        var size by remember { mutableStateOf(Size.Zero) }

        // A null value shows an empty field. The field size is measured on every layout so the
        // menu can match it, and it stays zero until the first layout.
        ClickableField(
            value = value?.let { stringResource(it.title) } ?: "",
            modifier = Modifier.onGloballyPositioned { coordinates -> size = coordinates.size.toSize() },
            icon = { Icon(icon, "", tint = ColorPalette.paletteColor14) },
            borderColor = width,
            title = title,
            placeholder = hint,
            enabled = enabled,
            onIconClick = { changeExpandState(true) },
        )

        // The measured pixel width is converted to dp for the menu. A tap outside reports false
        // through the same callback, so the caller decides whether it collapses.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { changeExpandState(false) },
            modifier = Modifier.width(with(LocalDensity.current) { size.width.toDp() }),
        ) {
            // Checked means equal to value, so a null value marks nothing and several equal items
            // would all be bold.
            for (item in items) CheckBoxDropDownItem(
                value = item,
                checked = value == item,
                onItemSelected,
                changeExpandState,
            )
        }
    }
}
