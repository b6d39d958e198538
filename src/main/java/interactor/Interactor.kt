package interactor

import app.contract.params.ActionParams
import app.domain.list.ListFetcher
import app.translation.TitledItem
import work.connect.w.feature.common.items_list.domain.interactor.DefaultItemsListUseCase

/**
 * Use case of the type-of-service groups list (the types of several services, each service above
 * its types).
 */
abstract class Interactor(
    fetcher: ListFetcher<ActionParams, TitledItem>
) : DefaultItemsListUseCase<ActionParams, TitledItem>(fetcher)
