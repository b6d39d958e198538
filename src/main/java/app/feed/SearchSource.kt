/*
 * Declares one suspending call turning a SearchQuery into a DistrictListEntity.
 */
package app.feed

import app.district.DistrictListEntity
import search.SearchQuery

interface SearchSource {
    suspend fun search(query: SearchQuery): DistrictListEntity
}
