/*
 * Builds a blog list screen: a header with search and a filter toggle sits above a paged list of
 * blogs, and both are wrapped in a modal bottom sheet that hosts the filter screen. The sheet
 * state and coroutine scope are remembered once. The header's filter button shows or hides the
 * sheet, and the filter screen's back action hides it. The list reads paging data from the view
 * model, passes an empty-state item through emptyContent, and sends a tapped blog's id to
 * goToBlogScreen. The caller owns the search text and receives edits through updateSearchQuery.
 */
package com.calrebex.connect.w.feature.blog.ui.view.list

import work.connect.w.core.base.view.theme.spacing
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import app.theme.ColorPalette
import com.calrebex.connect.w.feature.blog.ui.view.Header
import com.calrebex.connect.w.feature.blog.ui.view.filter.BlogFilterScreen
import com.calrebex.connect.w.feature.blog.ui.view.list.item.BlogColumnListItem
import com.calrebex.connect.w.feature.blog.ui.view.viewModel.BlogListScreenViewModel
import work.connect.w.feature.common.list.pagination.ui.PagingLazyColumn
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.res.stringResource
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder

/**
 * The opt-in is required because ModalBottomSheetLayout and rememberModalBottomSheetState are
 * marked ExperimentalMaterialApi.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BlogLazyColumn(
    viewModel: BlogListScreenViewModel,
    searchQuery: String,
    updateSearchQuery: (String) -> Unit,
    onBackClick: () -> Unit,
    goToBlogScreen: (String) -> Unit,
) {
    // The sheet starts Hidden so the list shows first, and both the header toggle and the filter
    // screen's back action act on this one state object.
    val sheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // show and hide are suspend functions, so they need a coroutine, and this scope is cancelled
    // when the composable leaves composition.
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // This is read once because the sheet corners, list padding and item spacing all use
    // spacing.medium.
    val spacing = MaterialTheme.spacing
    ModalBottomSheetLayout(
        sheetContent = {
            BlogFilterScreen(
                onBackClick = {
                    scope.launch { sheetState.hide() }
                },
            )
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(
            topStart = spacing.medium,
            topEnd = spacing.medium,
        ),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Header(
                searchQuery = searchQuery,
                updateSearchQuery = updateSearchQuery,
                openFilterScreen = {
                    // Drop the search field's focus before toggling the filter sheet
                    focusManager.clearFocus(true)
                    scope.launch {
                        // Checking isVisible lets one button toggle, so a tap while the sheet is
                        // open closes it instead of reopening it.
                        if (sheetState.isVisible) sheetState.hide() else sheetState.show()
                    }
                },
                onBackClick = onBackClick,
            )

            // Each row only forwards its blog's id, so navigation stays with the caller.
            PagingLazyColumn(
                state = viewModel.pagingData,
                modifier = Modifier
                    .background(ColorPalette.paletteColor11)
                    .fillMaxWidth(),
                contentPadding = PaddingValues(spacing.medium),
                reverseLayout = false,
                verticalArrangement = Arrangement.spacedBy(spacing.medium),
                emptyContent = {
                    item { emptyBlogListItem() }
                },
            ) { blog ->
                BlogColumnListItem(
                    blog = blog,
                    onItemClick = {
                        goToBlogScreen(blog.id)
                    },
                )
            }
        }
    }
}

/**
 * This is a top-level value with a LazyItemScope receiver so it can be invoked inside the item
 * block of emptyContent.
 */
internal val emptyBlogListItem: @Composable LazyItemScope.() -> Unit = {
    EmptyListPlaceHolder(
        text = stringResource(id = R.string.no_blogs)
    )
}
