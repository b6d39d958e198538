package app.industry.interactor

import app.domain.list.ListFetcher
import app.provider.SingletonProvider
import app.translation.TitledItem
import work.connect.w.feature.common.items_list.domain.interactor.DefaultItemsListUseCase

/**
 * Use case of the list that takes no parameters (the service industries / categories).
 */
abstract class ItemsInteractor(
    fetcher: ListFetcher<SingletonProvider, TitledItem>
) : DefaultItemsListUseCase<SingletonProvider, TitledItem>(fetcher)
