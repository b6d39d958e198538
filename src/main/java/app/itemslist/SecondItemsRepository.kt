package app.itemslist

import app.domain.list.ListFetcher
import app.translation.TitledItem

/**
 * Source of the "second" items list (the items of one parent).
 */
interface SecondItemsRepository : ListFetcher<SecondItemsListRequest, TitledItem>
