/*
 * Contract for loading titled items for a set of city-list parameters.
 */
package app.domain.list

import app.provider.CitiesListParams
import app.translation.TitledItem

interface ListFetcher<P: CitiesListParams, R: TitledItem> {
    suspend fun fetch(params: P): List<R>
}
