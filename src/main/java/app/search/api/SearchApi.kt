/*
 * Declares one suspending search call by query, page and sort key.
 */
package app.search.api

import app.result2.Result2
import app.specialist.model.FeedbackInfoEntity

interface SearchApi {
    suspend fun search(
        query: String,
        page: Int,
        sort: String
    ): Result2<FeedbackInfoEntity>
}
