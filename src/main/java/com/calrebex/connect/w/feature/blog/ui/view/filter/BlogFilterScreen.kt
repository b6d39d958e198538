/*
 * Shows a screen for picking how blog posts are sorted, with a back-button toolbar, a caption, one
 * button per filter and an apply button. The filter list comes from a Koin-provided
 * BlogFilterScreenViewModel and is passed down through BlogFilterScreenContent to FilterItems,
 * which draws each entry with FilterItem. A tap travels back up as a callback and runs
 * selectBlogFilter in a coroutine on the view model. Both back and apply call onBackClick, so the
 * caller decides how the screen is left.
 */
package com.calrebex.connect.w.feature.blog.ui.view.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.ColorPalette
import com.google.accompanist.insets.ui.Scaffold
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import androidx.compose.runtime.collectAsState
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar

@Composable
fun BlogFilterScreen(
    onBackClick: () -> Unit,
) {
    // Resolved through Koin, so the same instance is kept across recompositions for the current
    // view model store owner.
    val blogFilterScreenViewModel = koinViewModel<BlogFilterScreenViewModel>()
    // The flow holds a SnapshotStateList that selectBlogFilter changes in place, so redraws come
    // from the list's own change tracking rather than from a new flow value.
    val list by blogFilterScreenViewModel.blogFilters.collectAsState()

    Scaffold(
        topBar = {
            BlogFilterScreenToolbar(
                onBackClick = onBackClick
            )
        },
        backgroundColor = ColorPalette.paletteWhite,
        content = {
            BlogFilterScreenContent(
                modifier = Modifier.padding(it),
                blogFilterList = list,
                onBackClick = onBackClick,
                selectBlogFilter = { blogFilter ->
                    blogFilterScreenViewModel.launch {
                        // Runs as a coroutine because selectBlogFilter suspends to emit the chosen
                        // filter; it marks only that filter as selected and refills the list so
                        // observers redraw.
                        selectBlogFilter(blogFilterScreenViewModel, blogFilter)
                    }
                }
            )
        }
    )
}

@Composable
fun BlogFilterScreenContent(
    modifier: Modifier,
    blogFilterList: SnapshotStateList<BlogFilter>,
    onBackClick: () -> Unit,
    selectBlogFilter: (BlogFilter) -> Unit,
) {
    // The Scaffold padding keeps content below the top bar, and the small spacing is added inside
    // it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(
                MaterialTheme.spacing.small
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FilterItems(
            modifier = modifier,
            list = blogFilterList,
            selectBlogFilter = selectBlogFilter,
        )

        ButtonWithText(
            text = stringResource(id = R.string.apply_blog_filter),
            contentColor = MaterialTheme.colors.onPrimary,
        ) {
            // Selection is already applied on each tap, so this button only closes the screen.
            onBackClick()
        }
    }
}

@Composable
fun BlogFilterScreenToolbar(
    onBackClick: () -> Unit,
) {
    SimpleToolBar(
        title = stringResource(id = R.string.blog_filter),
        contentColor = MaterialTheme.colors.onSurface,
        backgroundColor = ColorPalette.paletteWhite,
        leadingContent = { _, modifier ->
            BackButton(
                modifier = modifier,
                onClick = onBackClick
            )
        },
    )
}

@Composable
fun FilterItems(
    modifier: Modifier,
    list: SnapshotStateList<BlogFilter>,
    selectBlogFilter: (BlogFilter) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.blog_sort_by),
            style = MaterialTheme.typography.caption
        )
        // Each lambda captures its own blogFilter, so the callback reports which entry was tapped;
        // list order sets button order.
        list.forEach { blogFilter ->
            FilterItem(
                blogFilter = blogFilter,
                selectBlogFilter = {
                    selectBlogFilter(blogFilter)
                }
            )
        }
    }
}
