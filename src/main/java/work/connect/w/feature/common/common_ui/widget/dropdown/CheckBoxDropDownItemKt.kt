package work.connect.w.feature.common.common_ui.widget.dropdown

import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import title.Titled

/**
 * Элемент выпадающего списка.
 *
 * @param T             параметр унаследован от Titled, так как в качестве элемента списка
 *                      предполагается использование класса реализующий интерфейс Titled
 * @param value         элемент выпадающего списка
 * @param checked       выбран ли элемент
 * @param onItemSelected обработчик выбора элемента, чтобы передать в поле вывода значение
 * @param changeExpandState  обработчик свернутости выпадающего списка
 */
@Composable
fun <T : Titled> CheckBoxDropDownItem(
    value: T,
    checked: Boolean,
    onItemSelected: (T) -> Unit,
    changeExpandState: (Boolean) -> Unit,
) {
    // The pick is reported first and then the list is asked to collapse, so the menu closes after
    // every click, including one on the item already selected.
    DropdownMenuItem(
        onClick = {
            onItemSelected(value)
            changeExpandState(false)
        },
    ) {
        // title is a string resource id, and the selected item is told apart only by bold weight.
        Text(
            text = stringResource(value.title),
            style = MaterialTheme.typography.subtitle1.copy(
                fontWeight = if (checked) FontWeight.Bold else FontWeight.Normal
            ),
        )
    }
}
