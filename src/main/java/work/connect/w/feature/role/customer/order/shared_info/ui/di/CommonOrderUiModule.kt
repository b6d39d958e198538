package work.connect.w.feature.role.customer.order.shared_info.ui.di

import app.itemslist.SecondItemsListUseCase
import org.koin.dsl.module
import selectlist.SingleSelectItemsViewModel
import serviceparam.SecondItemsListRequest
import serviceparam.SingleSelectItemsRequest
import singleselect.SingleSelectViewModel

val commonOrderUiModule = module {
    factory {
        SingleSelectViewModel(get(), get(), get())
    }

    // The request is passed as a Koin parameter at injection time, so each caller gets a new view
    // model bound to its own request.
    factory { (serviceParam: SingleSelectItemsRequest) ->
        SingleSelectItemsViewModel(get(), get(), get(), serviceParam)
    }

    // Built as a factory, so no use case or request is shared between screens.
    factory { (serviceParam: SecondItemsListRequest) ->
        SecondItemsListUseCase(get(), get(), get(), serviceParam)
    }
}
