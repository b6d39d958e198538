/*
 * Drives a Paging RemoteMediator from page-numbered network responses. REFRESH fetches page 0 and
 * replaces the local cache, APPEND fetches the page after the last successful one, and PREPEND is
 * never fetched. Subclasses supply the fetch, cache-clear and save steps.
 */
package work.connect.w.feature.common.list.pagination.source

import android.util.Log
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.paging.BasePagingResponse
import coil.network.HttpException
import java.io.IOException
import kotlin.math.ceil
import work.connect.w.core.base.util.extenstions.simpleClassName

@OptIn(ExperimentalPagingApi::class)
abstract class BasePagingMediator<Local : Any, T : Any, Response : BasePagingResponse<T>>(
        private val pageSize: Double = 10.0
) : RemoteMediator<Int, Local>() {

    abstract suspend fun clearCache()

    abstract suspend fun saveResponse(response: Response)

    abstract suspend fun fetchPage(page: Int): Response

    /**
     * Starts at -1 so an APPEND before any successful load asks for page 0.
     */
    private var currentPage = -1

    @Suppress("KotlinConstantConditions")
    override suspend fun load(
            loadType: LoadType,
            state: PagingState<Int, Local>
    ): MediatorResult = try {

        val loadKey = when (loadType) {
            LoadType.REFRESH -> {
                0
            }
            LoadType.PREPEND -> {
                return MediatorResult.Success(endOfPaginationReached = true)
            }
            LoadType.APPEND -> {
                currentPage + 1
            }
        }
        // The page is recorded only after the fetch succeeds, so after a failed APPEND the next
        // APPEND asks for the same page again.
        Log.d(simpleClassName(), "load: $loadKey")
        val result = fetchPage(loadKey)
        currentPage = loadKey
        // Index of the final page: 25 items at size 10 give ceil(2.5) - 1 = 2. With 0 items it is
        // -1, so page 0 already ends pagination.
        val lastPage = ceil(result.itemsInTotal / pageSize) - 1
        // The cache is cleared only after a successful fetch, so a failed refresh keeps the old
        // cached rows.
        if (loadType == LoadType.REFRESH) {
            clearCache()
        }
        saveResponse(result)
        MediatorResult.Success(endOfPaginationReached = lastPage <= currentPage)
    } catch (e: IOException) {
        MediatorResult.Error(e)
    } catch (e: HttpException) {
        MediatorResult.Error(e)
    }
}
