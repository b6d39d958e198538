package app.itemslist

import app.domain.list.ListFetcher
import app.translation.TitledItem

/**
 * Source of the "first" items list (items of several parents, each parent above its items).
 */
interface ItemsRepository : ListFetcher<FirstItemsListRequest, TitledItem>
