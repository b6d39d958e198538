/*
 * Renders paged data in a LazyColumn and adds one trailing status row based on the Paging load
 * state. The Flow overload collects a PagingData flow into LazyPagingItems and hands it to the
 * LazyPagingItems overload. That overload supplies a per-item body to PagingLazyList.
 * PagingLazyList emits the caller's items first, then at most one row for loading, error, prepend
 * or empty, each built by a lambda on LazyListScope. The default lambdas are the extension
 * functions at the end, two of which draw the same spinner row.
 */
package work.connect.w.feature.common.list.pagination.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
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
import result.state.MessageState
import work.connect.w.feature.common.common_ui.widget.error.RootErrorScreen
import kotlinx.coroutines.flow.Flow
import util.ObjectUtils
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder

/**
 * Each index becomes a list entry, and the caller's itemCard draws only for items that are already
 * loaded.
 */
@Composable
fun <T : Any> PagingLazyColumn(
    pagingList: LazyPagingItems<T>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
    state: LazyListState = rememberLazyListState(),
    errorContent: LazyListScope.(MessageState) -> Unit = { errorItem(it) },
    footerContent: LazyListScope.() -> Unit = { footerItem() },
    separatorContent: LazyListScope.() -> Unit = { separatorItem() },
    emptyContent: LazyListScope.() -> Unit = { emptyListItem() },
    itemCard: @Composable (LazyItemScope.(T) -> Unit)
) = PagingLazyList(
    pagingList = pagingList,
    modifier = modifier,
    contentPadding = contentPadding,
    reverseLayout = reverseLayout,
    verticalArrangement = verticalArrangement,
    state = state,
    errorContent = errorContent,
    footerContent = footerContent,
    separatorContent = separatorContent,
    emptyContent = emptyContent,
) {
    // Reading pagingList[index] also tells the Paging library that this position was reached,
    // which is what starts loading further pages as the user scrolls.
    items(pagingList.itemCount) { index ->
        pagingList[index]?.let {
            // A null slot, an unloaded placeholder, still takes an index but draws nothing.
            itemCard(it)
        }
    }
}

/**
 * The flow is collected here, so callers pass the raw PagingData flow; listState is forwarded as
 * state because this overload already uses the name state for the flow.
 */
@Composable
fun <T : Any> PagingLazyColumn(
    state: Flow<PagingData<T>>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
    listState: LazyListState = rememberLazyListState(),
    errorContent: LazyListScope.(MessageState) -> Unit = { errorItem(it) },
    footerContent: LazyListScope.() -> Unit = { footerItem() },
    separatorContent: LazyListScope.() -> Unit = { separatorItem() },
    emptyContent: LazyListScope.() -> Unit = { emptyListItem() },
    itemCard: @Composable (LazyItemScope.(T) -> Unit)
) = PagingLazyColumn(
    pagingList = state.collectAsLazyPagingItems(),
    modifier = modifier,
    contentPadding = contentPadding,
    reverseLayout = reverseLayout,
    verticalArrangement = verticalArrangement,
    state = listState,
    errorContent = errorContent,
    footerContent = footerContent,
    separatorContent = separatorContent,
    emptyContent = emptyContent,
    itemCard = itemCard
)

@Composable
fun <T : Any> PagingLazyList(
    pagingList: LazyPagingItems<T>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
    state: LazyListState = rememberLazyListState(),
    errorContent: LazyListScope.(MessageState) -> Unit = { errorItem(it) },
    footerContent: LazyListScope.() -> Unit = { footerItem() },
    separatorContent: LazyListScope.() -> Unit = { separatorItem() },
    emptyContent: LazyListScope.() -> Unit = { emptyListItem() },
    items: (LazyListScope.(LazyPagingItems<T>) -> Unit)
) {
    // Read once, so every branch below tests the same CombinedLoadStates value.
    val loadState = pagingList.loadState
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        verticalArrangement = verticalArrangement,
    ) {
        // Caller rows come first, so the status row always ends up after them, even for prepend
        // loading.
        items(pagingList)

        // Only one trailing row is added, chosen by the first matching load state
        if (loadState.refresh is LoadState.Loading) {
            footerContent()
        } else if (loadState.append is LoadState.Loading) {
            footerContent()
        } else if (loadState.refresh is LoadState.Error) {
            val errorState = loadState.refresh as LoadState.Error
            // The Throwable is converted to the MessageState type that errorContent takes.
            errorContent(ObjectUtils.toFailureCause(errorState.error))
        } else if (loadState.append is LoadState.Error) {
            val errorState = loadState.append as LoadState.Error
            errorContent(ObjectUtils.toFailureCause(errorState.error))
        } else if (loadState.prepend is LoadState.Loading) {
            separatorContent()
        } else if (loadState.append is LoadState.NotLoading && pagingList.itemCount == 0) {
            emptyContent()
        }
    }
}


/**
 * A full-width row of fixed 60 dp height with the spinner centred in it, used by both
 * separatorItem and footerItem.
 */
@Composable
fun LoadingItem() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .wrapContentSize(Alignment.Center)
    ) {
        CircularProgressIndicator()
    }
}

fun LazyListScope.emptyListItem() {
    item {
        EmptyListPlaceHolder()

    }
}

/**
 * Wraps the error screen in a single list item so it scrolls with the rows above it.
 */
fun LazyListScope.errorItem(error: MessageState) {
    item {
        RootErrorScreen(error) {}
    }
}

/**
 * Used for prepend loading, yet drawn at the end of the list as the same spinner row that
 * footerItem shows.
 */
fun LazyListScope.separatorItem() {
    item {
        LoadingItem()
    }
}

fun LazyListScope.footerItem() {
    item {
        LoadingItem()
    }
}
