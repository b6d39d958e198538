/*
 * Builds the specialist home screen in Jetpack Compose. HomeScreen gets a HomeScreenViewModel from
 * Koin, collects its homeContent state and passes it to AnimatedViewStateContent, which shows
 * either an error screen or the loaded content. Loaded content is a Scaffold: Toolbar is the top
 * bar and Content is the body, a vertically scrolling column with a DorvoVik section, categories
 * and a paged row of blog cards. Navigation comes from two sources. The view model's
 * navigationFlow goes through handleFeatureNavigation to the given NavFlowNavigator, while search,
 * category and blog taps go straight to the caller's lambdas.
 */
package work.connect.w.feature.role.specialist.home.main.home.ui.info.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.calrebex.connect.w.feature.blog.ui.view.list.BlogLazyRow
import com.calrebex.connect.w.feature.blog.ui.view.list.item.BlogRowListItem
import home.HomeScreenSection
import app.navigation2.NavFlowNavigator
import org.koin.androidx.compose.koinViewModel
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.navigation.handleFeatureNavigation
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.coloredStatusBar.ColoredStatusBar
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialog
import work.connect.w.feature.common.common_ui.widget.error.RootErrorScreen
import work.connect.w.feature.common.common_ui.widget.searchButton.SearchButton
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import work.connect.w.feature.common.list.pagination.ui.PagingLazyRow
import work.connect.w.feature.common.main.home.ui.widget.categories.Categories
import work.connect.w.feature.common.main.home.ui.widget.popular_services.DorvoVik

@Composable
internal fun HomeScreen(
    featureNavigator: NavFlowNavigator,
    goToAllCategories: () -> Unit,
    onCategoryClick: (categoryId: String) -> Unit,
    goToBlogScreen: (blogId: String) -> Unit,
    goToBlogListScreen: () -> Unit,
    searchButtonClick: () -> Unit
) {
    // koinViewModel ties the instance to the current ViewModelStoreOwner, so recompositions reuse
    // the same view model and its state.
    val viewModel: HomeScreenViewModel = koinViewModel()
    // collectAsState with no initial value works only on a StateFlow, so the current value is read
    // at once and each later emission recomposes this function.
    val state by viewModel.homeContent.collectAsState()

    // Navigation commands raised by the view model are not handled here; handleFeatureNavigation
    // forwards them to featureNavigator.
    val controller = viewModel.navigationFlow
    handleFeatureNavigation(
        featureNavigator = featureNavigator,
        navigationCommand = controller
    )

    // In the error branch, RootErrorScreen receives the error info and an ErrorDialog. Dismissing
    // that dialog calls viewModel.getHomeContent instead of only closing it.
    AnimatedViewStateContent(
        viewState = state,
        modifier = Modifier.fillMaxSize(),
        errorContent = { errorInfo ->
            RootErrorScreen(errorInfo = errorInfo) { info ->
                ErrorDialog(
                    error = info,
                    onDismissClick = viewModel::getHomeContent
                )
            }
        },
        content = { data ->
            ColoredStatusBar(MaterialTheme.colors.primary) {
                // Modifier.padding(it) applies the value that ColoredStatusBar passes to its
                // content lambda, so the whole scaffold is inset by it.
                Scaffold(
                    modifier = Modifier.padding(it),
                    topBar = {
                        Toolbar(
                            searchButtonClick = searchButtonClick
                        )
                    },
                    content = {
                        Content(
                            viewModel = viewModel,
                            contentData = data,
                            goAllCategories = goToAllCategories,
                            onCategoryClick = onCategoryClick,
                            goToBlogScreen = goToBlogScreen,
                            goToBlogListScreen = goToBlogListScreen
                        )
                    }
                )
            }
        }
    )
}

@Composable
internal fun Toolbar(
    searchButtonClick: () -> Unit
) {
    // The column is painted with colors.primary, the same colour given to ColoredStatusBar, so the
    // status bar and the toolbar form one band.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(MaterialTheme.colors.primary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Color.Unspecified turns off tinting, so the drawable keeps its own colours instead of
        // taking the current content colour.
        Icon(
            painter = painterResource(id = R.drawable.ic_wconnect_toolbar),
            contentDescription = stringResource(id = R.string.w_connect_toolbar_icon),
            tint = Color.Unspecified
        )

        SearchButton(
            modifier = Modifier
                .padding(horizontal = MaterialTheme.spacing.medium)
                .wrapContentHeight()
                .fillMaxWidth(),
            clickListener = searchButtonClick
        )

        // A Spacer with only bottom padding of extraSmall is extraSmall tall and zero wide.
        Spacer(modifier = Modifier.padding(bottom = MaterialTheme.spacing.extraSmall))

        ToolbarDivider()
    }
}

@Composable
internal fun Content(
    viewModel: HomeScreenViewModel,
    contentData: HomeScreenSection,
    goAllCategories: () -> Unit,
    onCategoryClick: (categoryId: String) -> Unit,
    goToBlogScreen: (blogId: String) -> Unit,
    goToBlogListScreen: () -> Unit
) {
    // The remembered scroll state keeps the column's scroll position across recompositions.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .background(ColorPalette.paletteColor11),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The sections are drawn top to bottom in this order, all inside one scrolling column.
        DorvoVik(
            item = contentData.dorvoVik
        )

        Categories(
            item = contentData.categories,
            onAllCategoriesClick = goAllCategories,
            onCategoryClick = onCategoryClick
        )

        // Padding on all four sides makes this spacer 2 × extraSmall tall. For example, an
        // extraSmall of 4.dp gives an 8.dp gap.
        Spacer(modifier = Modifier.padding(MaterialTheme.spacing.extraSmall))
        // BlogLazyRow's own goToBlogListScreen opens the full list. Taps on single cards inside it
        // go to goToBlogScreen instead.
        BlogLazyRow(goToBlogListScreen = goToBlogListScreen) {
            // The row renders viewModel.pagingData. Each itemCard call receives a chunk of blogs,
            // not a single blog, and BlogRowListItem draws that chunk as one card group.
            PagingLazyRow(
                state = viewModel.pagingData,
                modifier = Modifier
                    .background(ColorPalette.paletteColor11)
                    .fillMaxWidth()
                    .padding(
                        vertical = MaterialTheme.spacing.large
                    ),
                contentPadding = PaddingValues(horizontal = MaterialTheme.spacing.small),
                refreshItem = {
                    item {
                        // While the paging source refreshes, item {} adds one extra cell holding a
                        // spinner to the lazy row.
                        CircularProgressIndicator()
                    }
                },
                itemCard = { chunkedBlogList ->
                    BlogRowListItem(
                        blogList = chunkedBlogList,
                        onItemClick = goToBlogScreen
                    )
                }
            )
        }
    }
}
