/*
 * Shows a single-select list dialog backed by DistrictListScreenViewModel and hides it through the
 * optional showDialog state on selection or dismissal. ItemsListDialog receives a factory that
 * resolves the view model from the global Koin container, using a City built from
 * selectedDistrict. The callbacks are remembered, so they are rebuilt only when their inputs
 * change.
 */
package work.connect.w.common.city_list.ui.view.district

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.location.model.City
import app.selection.SelectableItem as Region
import app.selection.TranslatableTitle
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import app.translation.TitledItem
import work.connect.w.R
import work.connect.w.feature.common.items_list.ui.view.single_select.BaseItemsListScreenViewModel
import work.connect.w.feature.common.items_list.ui.view.single_select.ItemsListDialog

@Composable
fun SelectDistrictDialog(
   onSelected: ((Region) -> Unit)?=null,
   showDialog: MutableState<Boolean>?=null,
   selectedDistrict: String="",
   onDistrictNameSelected: ((String) -> Unit)? = null,
   onDismiss: (() -> Unit)? = null
) {
   // This is a factory rather than an instance, so Koin is queried only when ItemsListDialog calls
   // it. A new factory is made when selectedDistrict changes.
   val createViewModel = remember(selectedDistrict) {
      {
         // Throws IllegalStateException if Koin has not been started.
         val koin = GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
         koin.get<DistrictListScreenViewModel> { parametersOf(City(TranslatableTitle(), selectedDistrict, "")) } as BaseItemsListScreenViewModel<Region, City, TitledItem>
      }
   }
   val okTitle = stringResource(R.string.select_district_primary_hint)
   // Runs in this order: forward the item, hide the dialog, then pass on the item's title.
   val wrappedOnSelected: (Region) -> Unit = remember(onSelected, showDialog, onDistrictNameSelected) {
      {
         onSelected?.invoke(it)
         showDialog?.value=false
         onDistrictNameSelected?.invoke(it.title)
      }
   }
   // A null showDialog skips the hiding step.
   val wrappedOnDismiss: () -> Unit = remember(showDialog, onDismiss) {{
      showDialog?.value=false
      onDismiss?.invoke()
   }}
   ItemsListDialog(
      viewModel=createViewModel,
      title=okTitle,
      onSelect=wrappedOnSelected,
      onDismiss=wrappedOnDismiss
   )
}
