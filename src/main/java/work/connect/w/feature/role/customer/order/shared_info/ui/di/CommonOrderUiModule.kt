/*
 * Declares a Koin module whose three factories build a new view model on every request; two of
 * them take a caller-supplied parameter alongside three injected dependencies.
 */
package work.connect.w.feature.role.customer.order.shared_info.ui.di

import app.contract.params.EventParams
import app.itemslist.SecondItemsListRequest
import org.koin.dsl.module
import selectlist.SingleSelectItemsViewModel
import singleselect.SingleSelectItemsViewModel as SingleSelectViewModel
import work.connect.w.feature.role.customer.order.shared_info.ui.view.service.ServiceTypeViewModel

val commonOrderUiModule = module {
    factory {
        // This is the aliased type from singleselect, distinct from the same-named selectlist
        // class below.
        SingleSelectViewModel(get(), get(), get())
    }

    factory { (serviceParam: SecondItemsListRequest) ->
        SingleSelectItemsViewModel(get(), get(), get(), serviceParam)
    }

    factory { (serviceParam: EventParams) ->
        ServiceTypeViewModel(get(), get(), get(), serviceParam)
    }
}
