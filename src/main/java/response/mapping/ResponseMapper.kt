package response.mapping

import app.domain.list.ListFetcher
import app.provider.SingletonProvider
import app.translation.TitledItem

/**
 * The service industries (top-level categories) an order or a search can start from.
 */
interface ResponseMapper : ListFetcher<SingletonProvider, TitledItem>
