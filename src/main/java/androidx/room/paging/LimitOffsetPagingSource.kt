// Not the library's file: written here from its one caller (chat.RoomChatDao.pagingSource), because room-paging 2.6.1
// is not served and room-paging-android 2.8.4 needs room-runtime 2.8.4, which would stand beside the room-runtime 2.6.1
// that WorkManager and room-ktx bring (two copies of androidx.room on the classpath). Behaves as room-paging's class:
// pages a Room query with LIMIT/OFFSET and invalidates itself when one of the observed tables changes.
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

/**
 * Subclasses supply only convertRows. The count and page queries wrap sourceQuery's SQL in new
 * pooled queries and copy its arguments into them, so sourceQuery itself is never changed.
 */
abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, Value>() {

    /**
     * INITIAL_ITEM_COUNT (-1) means no count has been taken yet. The first load replaces it with
     * the row total.
     */
    private val itemCount = AtomicInteger(INITIAL_ITEM_COUNT)
    /**
     * compareAndSet adds the observer exactly once, on the first load, even when loads run
     * concurrently.
     */
    private val registered = AtomicBoolean(false)

    // Held by this source: the tracker keeps it weakly, so it goes with the source.
    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    /**
     * Lets Paging refresh at a far position instead of appending page by page to reach it.
     */
    override val jumpingSupported: Boolean get() = true

    protected abstract fun convertRows(cursor: Cursor): List<Value>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> =
        withContext(db.queryExecutor.asCoroutineDispatcher()) {
            if (registered.compareAndSet(false, true)) db.invalidationTracker.addWeakObserver(observer)
            // Later loads reuse the first count. A table change invalidates this source, and its
            // replacement starts again from -1.
            val count = itemCount.get()
            if (count == INITIAL_ITEM_COUNT) {
                // The first load counts and reads in one transaction, so both see the same rows.
                db.runInTransaction<LoadResult<Int, Value>> {
                    val total = countRows()
                    itemCount.set(total)
                    page(params, total)
                }
            } else {
                val result = page(params, count)
                // A change since the count makes this page stale: the tracker invalidates the source.
                db.invalidationTracker.refreshVersionsSync()
                if (invalid) LoadResult.Invalid() else result
            }
        }

    /**
     * Centres the refresh on the anchor: anchor 50 with initialLoadSize 30 gives key 35. Anchors
     * below 15 give 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { max(0, it - state.config.initialLoadSize / 2) }

    private fun countRows(): Int {
        // The source SQL becomes a subquery, so the count follows its filters. The arguments are
        // copied because the new query has none bound.
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )", sourceQuery.argCount)
        query.copyArgumentsFrom(sourceQuery)
        val cursor = db.query(query, null)
        try {
            // A cursor with no row counts as 0.
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            query.release()
        }
    }

    private fun page(params: LoadParams<Int>, total: Int): LoadResult<Int, Value> {
        val key = params.key ?: 0
        val loadSize = params.loadSize
        // A prepend close to the start reads only the rows before key: key 10 with loadSize 30
        // gives LIMIT 10 OFFSET 0, so no row is returned twice.
        val limit = if (params is LoadParams.Prepend && key < loadSize) key else loadSize
        // A refresh key at or past the end reads the last page instead: total 100, loadSize 30 and
        // key 120 give OFFSET 70.
        val offset = when (params) {
            is LoadParams.Prepend -> if (key < loadSize) 0 else key - loadSize
            is LoadParams.Append -> key
            is LoadParams.Refresh -> if (key >= total) max(0, total - loadSize) else key
        }
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT $limit OFFSET $offset", sourceQuery.argCount)
        query.copyArgumentsFrom(sourceQuery)
        val cursor = db.query(query, null)
        val data = try {
            convertRows(cursor)
        } finally {
            cursor.close()
            query.release()
        }
        // A short or empty page, or reaching total, gives no nextKey, so appending stops. Offset 0
        // gives no prevKey, so prepending stops.
        val nextPos = offset + data.size
        return LoadResult.Page(
            data = data,
            prevKey = if (data.isEmpty() || offset <= 0) null else offset,
            nextKey = if (data.isEmpty() || data.size < limit || nextPos >= total) null else nextPos,
            itemsBefore = offset,
            itemsAfter = max(0, total - nextPos),
        )
    }

    private companion object {
        const val INITIAL_ITEM_COUNT = -1
    }
}
