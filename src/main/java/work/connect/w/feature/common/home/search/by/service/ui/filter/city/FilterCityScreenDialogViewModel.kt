/*
 * Acts as a function that, each time it is invoked, fetches a CityListScreenViewModel from Koin's
 * global container.
 */
package work.connect.w.feature.common.home.search.by.service.ui.filter.city

import org.koin.core.context.GlobalContext
import work.connect.w.common.city_list.ui.view.city.CityListScreenViewModel
import work.connect.w.feature.common.items_list.ui.view.single_select.BaseItemsListScreenViewModel

internal class FilterCityScreenDialogViewModel : () -> CityListScreenViewModel {

    override fun invoke(): CityListScreenViewModel {
        return GlobalContext.get().get<CityListScreenViewModel>()
    }

    companion object {
        /**
         * A single shared provider that holds no state of its own, so every call still goes to
         * Koin.
         */
        val instance = FilterCityScreenDialogViewModel()
    }
}
