package response.mapping

import app.domain.list.ListFetcher
import app.provider.SingletonProvider
import app.translation.TitledItem

/**
 * Binds ListFetcher to SingletonProvider input and TitledItem results.
 */
interface ResponseMapper: ListFetcher<SingletonProvider, TitledItem>
