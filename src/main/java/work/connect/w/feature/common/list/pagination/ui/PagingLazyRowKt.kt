package work.connect.w.feature.common.list.pagination.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.StateFlow
import result.state.MessageState
import util.ObjectUtils
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialog
import work.connect.w.feature.common.common_ui.widget.error.RootErrorScreen

/**
 * Lazy row over a paging list; after [items] it adds one extra item picked from the load state
 * of [pagingList] (loading, error, prepend loading or empty).
 * @param pagingList LazyPagingItems<T>
 * @param items adds the list items
 */
@Composable
public fun <T : Any> PagingLazyListRow(
    pagingList: LazyPagingItems<T>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    horizontalArrangement: Arrangement.Horizontal = if (!reverseLayout) Arrangement.Start else Arrangement.End,
    state: LazyListState = rememberLazyListState(),
    errorItem: LazyListScope.(MessageState) -> Unit = { rowErrorItem(it) },
    appendItem: LazyListScope.() -> Unit = { rowAppendItem() },
    refreshItem: LazyListScope.() -> Unit = { rowRefreshItem() },
    emptyItem: LazyListScope.() -> Unit = { rowEmptyItem() },
    items: LazyListScope.(LazyPagingItems<T>) -> Unit
) {
    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        horizontalArrangement = horizontalArrangement
    ) {
        // The caller's lambda adds the list items first, so the status item added below always
        // comes after them.
        items(pagingList)
        // Only the first matching branch adds an item, so at most one trailing item follows the
        // list. A refresh that is loading hides any append error, and an error is shown only when
        // nothing is loading.
        when {
            // A refresh in progress shows the append loader rather than refreshItem, so the loader
            // always sits after the items, including an empty list on first load.
            pagingList.loadState.refresh is LoadState.Loading -> appendItem()
            pagingList.loadState.append is LoadState.Loading -> appendItem()
            // The cast cannot fail, because the same property was just checked to be
            // LoadState.Error.
            pagingList.loadState.refresh is LoadState.Error ->
                errorItem(ObjectUtils.toFailureCause((pagingList.loadState.refresh as LoadState.Error).error))
            pagingList.loadState.append is LoadState.Error ->
                errorItem(ObjectUtils.toFailureCause((pagingList.loadState.append as LoadState.Error).error))
            // Prepend loading is checked only after every refresh and append state, so refreshItem
            // shows only when those are neither loading nor failed.
            pagingList.loadState.prepend is LoadState.Loading -> refreshItem()
            // Empty is decided only from append being idle with zero items. A refresh that is
            // still loading or has failed has already matched an earlier branch.
            pagingList.loadState.append is LoadState.NotLoading && pagingList.itemCount == 0 -> emptyItem()
        }
    }
}

/**
 * Paging Lazy Row with default items and params
 * @param pagingList LazyPagingItems<T>
 * @param modifier Modifier
 * @param contentPadding PaddingValues
 * @param reverseLayout Boolean
 * @param horizontalArrangement Arrangement.Horizontal
 * @param state LazyListState
 * @param errorItem Function: error screen by default, for custom item define only error message state
 * @param appendItem Function: default item loader by default
 * @param refreshItem Function: default refresh item
 * @param emptyItem Function: default empty item
 * @param itemCard (T: Any) -> Unit show the item
 */
@Composable
public fun <T : Any> PagingLazyRow(
    pagingList: LazyPagingItems<T>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    horizontalArrangement: Arrangement.Horizontal = if (!reverseLayout) Arrangement.Start else Arrangement.End,
    state: LazyListState = rememberLazyListState(),
    errorItem: LazyListScope.(MessageState) -> Unit = { rowErrorItem(it) },
    appendItem: LazyListScope.() -> Unit = { rowAppendItem() },
    refreshItem: LazyListScope.() -> Unit = { rowRefreshItem() },
    emptyItem: LazyListScope.() -> Unit = { rowEmptyItem() },
    itemCard: @Composable LazyItemScope.(pagingList: T) -> Unit
) {

    PagingLazyListRow(
        pagingList,
        modifier,
        contentPadding,
        reverseLayout,
        horizontalArrangement,
        state,
        errorItem,
        appendItem,
        refreshItem,
        emptyItem, {
            // Paging may return null for a placeholder that is not loaded yet. The slot is still
            // counted in the row but draws nothing until the item arrives.
            items(pagingList.itemCount) { index ->
                val item = pagingList[index]
                if (item != null) {
                    itemCard(item)
                }
            }
        })
}

/**
 * Same as PagingLazyRow but collecting the paging data from [state]
 * @param modifier Modifier
 * @param contentPadding PaddingValues
 * @param reverseLayout Boolean
 * @param horizontalArrangement Arrangement.Horizontal
 * @param listState LazyListState
 * @param errorItem Function: error screen by default, for custom item define only error message state
 * @param appendItem Function: default item loader by default
 * @param refreshItem Function: default refresh item
 * @param emptyItem Function: default empty item
 * @param state StateFlow<PagingData<T: Any>>
 * @param itemCard (T: Any) -> Unit show the item
 */
@Composable
fun <T : Any> PagingLazyRow(
    state: StateFlow<PagingData<T>>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    horizontalArrangement: Arrangement.Horizontal = if (!reverseLayout) Arrangement.Start else Arrangement.End,
    listState: LazyListState = rememberLazyListState(),
    errorItem: LazyListScope.(MessageState) -> Unit = { rowErrorItem(it) },
    appendItem: LazyListScope.() -> Unit = { rowAppendItem() },
    refreshItem: LazyListScope.() -> Unit = { rowRefreshItem() },
    emptyItem: LazyListScope.() -> Unit = { rowEmptyItem() },
    itemCard: @Composable LazyItemScope.(pagingList: T) -> Unit
) {
    // Collecting the flow here ties the LazyPagingItems to this composition. The trailing lambda
    // is passed by name because the slot before it holds a different function type.
    PagingLazyRow(state.collectAsLazyPagingItems(), modifier, contentPadding, reverseLayout, horizontalArrangement, listState, errorItem, appendItem, refreshItem, emptyItem, itemCard = itemCard)
}

@Composable
public fun RowLoadingItem() {
    // The fixed box gives the spinner a stable size inside the horizontally scrolling row,
    // whatever the item sizes are.
    Box(Modifier.width(325.dp).height(60.dp)) {
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
}

public fun LazyListScope.rowEmptyItem() {
    item {
        PagingLazyRowComposables.emptyStateItemLambda(this)
    }
}

public fun LazyListScope.rowErrorItem(error: MessageState) {
    item {
        // The dismiss callback is empty, so dismissing does nothing here.
        RootErrorScreen(error) { ErrorDialog(it) {} }
    }
}

public fun LazyListScope.rowRefreshItem() {
    item {
        RowLoadingItem()
    }
}

/**
 * This draws the same LoadingItem as refreshItem. Only the point in the load state where it
 * appears differs.
 */
public fun LazyListScope.rowAppendItem() {
    item {
        RowLoadingItem()
    }
}
