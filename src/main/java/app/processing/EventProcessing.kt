package app.processing

import app.contract.params.EventParams
import app.domain.list.ListFetcher
import app.translation.TitledItem
import work.connect.w.feature.common.items_list.domain.interactor.DefaultItemsListUseCase

/**
 * The types of service of one service (EventParams.subCategoryId), as a list use case.
 */
abstract class EventProcessing(
    fetcher: ListFetcher<EventParams, TitledItem>
) : DefaultItemsListUseCase<EventParams, TitledItem>(fetcher)
