/*
 * Suspends to load a DataResponse for the request a DataProvider supplies.
 */
package data.source

import data.DataRequest
import data.DataResponse

interface DataLoader {
    suspend fun load(provider: DataProvider): DataResponse

    interface DataProvider {
        fun provide(): DataRequest
    }
}
