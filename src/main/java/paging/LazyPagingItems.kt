/*
 * Presents paged data to Compose. A PagingDataDiffer subclass receives the paging updates, and
 * each listener callback or diff pass rebuilds an ItemSnapshotList held in MutableState, so UI
 * that reads snapshot() or get() recomposes when the items change. get() first passes an access
 * hint to the differ and then reads the stored snapshot. Load states live in a separate
 * MutableState, which PagingCollector overwrites with each emitted value.
 */
package paging

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.paging.PagingDataDiffer
import androidx.paging.compose.a
import app.paging3.CombinedLoadStates
import app.paging3.ItemSnapshotList
import app.paging3.NullPaddedList
import app.paging3.PagingData
import app.paging3.PagingListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

internal class LazyPagingItems<T : Any> (
    /**
     * Contains the current [PagingData] snapshot.
     */
    @JvmField internal val pagingData: Flow<PagingData<T>>
) {

    /**
     * Starts empty with no placeholders, so size() is 0 until the first update arrives.
     */
    private val itemsState: MutableState<ItemSnapshotList<T>> =
        mutableStateOf(ItemSnapshotList(0, 0, emptyList()))

    @JvmField
    internal val listener: PagingListener = object : PagingListener {
        override fun onChanged(position: Int, count: Int) {
            // Notifications with a zero count do not rebuild the snapshot.
            if (count > 0) updateSnapshot()
        }

        override fun onInserted(position: Int, count: Int) {
            if (count > 0) updateSnapshot()
        }

        override fun onRemoved(position: Int, count: Int) {
            if (count > 0) updateSnapshot()
        }
    }

    /**
     * Declared after listener because properties initialize in order; if it were moved above it,
     * the listener passed here would still be null.
     */
    private val differ: Differ = Differ(listener, Dispatchers.Main)

    /**
     * The number of items which can be accessed.
     *
     * Note: Because this class lazily presents data as it's loaded, [size] may change over time.
     */
    fun size(): Int = snapshot().size

    /**
     * Returns the presented item at the desired position, notifying Paging of the item access.
     */
    public operator fun get(index: Int): T? {
        // this registers the value load
        differ.h = true
        differ.i = index
        differ.d?.accessHint(differ.c.hintFor(index))
        val presenter = differ.c
        if (index < 0 || index >= presenter.size) {
            throw IndexOutOfBoundsException("Index: $index, Size: ${presenter.size}")
        }
        // Converts to a position among loaded items: with 2 placeholders before, index 5 maps to
        // storage index 3, and only indexes below storageCount are read.
        val storageIndex = index - presenter.placeholdersBefore
        if (storageIndex >= 0 && storageIndex < presenter.storageCount) {
            presenter.getFromStorage(storageIndex)
        }
        // The returned value comes from the state snapshot, which records a state read for
        // recomposition.
        return snapshot()[index] // this triggers a read from state.
    }

    // starts from the initial load states
    @JvmField
    internal val loadStates: MutableState<CombinedLoadStates> =
        mutableStateOf(
            CombinedLoadStates(
                a.refresh,
                a.prepend,
                a.append,
                a,
                null
            )
        )

    fun snapshot(): ItemSnapshotList<T> = itemsState.value

    fun loadState(): CombinedLoadStates = loadStates.value

    private fun updateSnapshot() {
        val presenter = differ.c
        // Concatenates the data of every page in order and keeps the placeholder counts on each
        // side.
        itemsState.value = ItemSnapshotList(
            presenter.placeholdersBefore,
            presenter.placeholdersAfter,
            mutableListOf<T>().also { list -> presenter.pages.forEach { list.addAll(it.data) } }
        )
    }

    private inner class Differ(
        listener: PagingListener,
        mainDispatcher: CoroutineDispatcher,
    ) : PagingDataDiffer<T>(listener, mainDispatcher) {
        override suspend fun d(
            previousList: NullPaddedList<T>,
            newList: NullPaddedList<T>,
            lastAccessedIndex: Int,
            onListPresentableUpdate: () -> Unit
        ): Int? {
            // The callback runs before the snapshot is rebuilt, and null is returned in every
            // case.
            onListPresentableUpdate()
            updateSnapshot()
            return null
        }
    }

}
