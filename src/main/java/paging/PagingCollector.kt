/*
 * Copies each emitted CombinedLoadStates into the items' loadStates state, so loadState() returns
 * the latest value.
 */
package paging

import app.paging3.CombinedLoadStates
import kotlinx.coroutines.flow.FlowCollector

internal class PagingCollector<T : Any>(
    private val items: LazyPagingItems<T>
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        items.loadStates.value = value
    }
}
