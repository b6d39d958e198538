/*
 * Shows the shared list dialog for cities, taking CityListScreenViewModel from the global Koin
 * container. Selection and dismissal are sent to whichever optional callbacks were passed. Both
 * paths also hide the dialog through showDialog when it is given.
 */
package work.connect.w.common.city_list.ui.view.city

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.provider.SingletonProvider
import app.selection.SelectableItem as Region
import app.translation.TitledItem
import org.koin.core.context.GlobalContext
import work.connect.w.R
import work.connect.w.feature.common.items_list.ui.view.single_select.ItemsListDialog

@Composable
fun SelectCityDialog(
    onCitySelected: ((Region) -> Unit)? = null,
    showDialog: MutableState<Boolean>? = null,
    onCityNameSelected: ((String) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null
) {
    // Each handler is remembered with the callbacks it captures as keys, so it is rebuilt only
    // when one of them changes.
    ItemsListDialog<Region, SingletonProvider, TitledItem>(
        viewModel = { GlobalContext.get().get<CityListScreenViewModel>() },
        title = stringResource(R.string.select_city_primary_hint),
        onSelect = remember(onCitySelected, showDialog, onCityNameSelected) {
            { selectedItem: Region ->
                onCitySelected?.invoke(selectedItem)
                if (showDialog != null) {
                    showDialog.value = false
                }
                // Order on selection: onCitySelected gets the item, then the flag is cleared, and
                // only then does onCityNameSelected receive the item's title.
                onCityNameSelected?.invoke(selectedItem.title)
            }
        },
        onDismiss = remember(showDialog, onDismiss) {
            {
                if (showDialog != null) {
                    showDialog.value = false
                }
                // The flag is already false when onDismiss runs.
                onDismiss?.invoke()
            }
        }
    )
}
