/*
 * Builds the blog list screen in Compose. BlogListScreen gets the filter and list view models from
 * Koin, collects the list model's queryState and hands both models' outputs and the callbacks to a
 * Scaffold whose content is BlogLazyColumn. Header groups BlogListToolBar, a search field and a
 * divider, and takes the same query, updater, filter-opening and back callbacks; nothing in this
 * file calls it.
 */
package com.calrebex.connect.w.feature.blog.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.calrebex.connect.w.feature.blog.ui.view.filter.BlogFilterScreenViewModel
import com.calrebex.connect.w.feature.blog.ui.view.list.BlogLazyColumn
import com.calrebex.connect.w.feature.blog.ui.view.viewModel.BlogListScreenViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.search.field.SearchTextField
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider

@Composable
fun BlogListScreen(
    goToBlogScreen: (String) -> Unit,
    onBackClick: () -> Unit
) {
    // The filter model is obtained first because it is passed into the list model's creation as a
    // Koin parameter, tying the two together.
    val filterModel = koinViewModel<BlogFilterScreenViewModel>()
    val model =
        koinViewModel<BlogListScreenViewModel> { parametersOf(filterModel) }
    // collectAsState without an initial value starts from queryState's current value and
    // recomposes this screen on every later emission.
    val searchQuery by model.queryState.collectAsState()
    // The updater writes model.query.value, while the text shown comes from queryState, so an edit
    // reaches the field only through what queryState emits.
    BlogListScreenScaffold(model, searchQuery, { model.query.value = it }, goToBlogScreen,
        onBackClick)
}

@Composable
internal fun BlogListScreenScaffold(
    viewModel: BlogListScreenViewModel,
    searchQuery: String,
    updateSearchQuery: (String) -> Unit,
    goToBlogScreen: (String) -> Unit,
    onBackClick: () -> Unit
) {
    Scaffold {
        // BlogLazyColumn takes onBackClick before goToBlogScreen, the reverse of this function's
        // own parameter order.
        BlogLazyColumn(
            viewModel,
            searchQuery,
            updateSearchQuery,
            onBackClick,
            goToBlogScreen
        )
    }
}

@Composable
fun BlogListToolBar(
    openFilterScreen: () -> Unit,
    onBackClick: () -> Unit,
) {
    // A transparent background with onBackground content lets the toolbar show whatever background
    // its container paints, such as Header's.
    SimpleToolBar(
        title = stringResource(id = R.string.blog_list_title),
        leadingContent = { _, modifier ->
            BackButton(modifier = modifier, onClick = onBackClick)
        },
        trailingContent = { _, modifier ->
            IconButton(modifier = modifier, onClick = { openFilterScreen() }) {
                Icon(Icons.Default.List, contentDescription = null)
            }
        },
        backgroundColor = Color.Transparent,
        contentColor = MaterialTheme.colors.onBackground
    )
}

@Composable
fun Header(
    searchQuery: String,
    updateSearchQuery: (String) -> Unit,
    openFilterScreen: () -> Unit,
    onBackClick: () -> Unit
) {
    // The column is full width and only as tall as its children, painted in the theme background.
    Column(
        Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(MaterialTheme.colors.background)
    ) {
        BlogListToolBar(openFilterScreen, onBackClick)
        // The field is controlled: it displays searchQuery and forwards each change to
        // updateSearchQuery without keeping its own copy.
        SearchTextField(
            modifier = Modifier.padding(MaterialTheme.spacing.medium),
            value = searchQuery,
            onTextChanged = { text -> updateSearchQuery(text) },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            placeholder = stringResource(id = R.string.search),
        )
        // Padding on an empty Spacer reserves a gap of twice the small spacing, for example 2 × 8
        // dp = 16 dp if small is 8 dp.
        Spacer(modifier = Modifier.padding(MaterialTheme.spacing.small))
        ToolbarDivider()
    }
}
