/*
 * Builds the guest home screen around a Koin-provided HomeScreenViewModel. GuestHomeScreen
 * collects the view model's home state and shows either an error screen or, once data arrives, a
 * Scaffold with the search toolbar over a scrolling list. Content lays out the HomeScreenSection
 * parts in a LazyColumn. The blog block instead reads paged data straight from the view model.
 * Clicks go to callbacks from the caller, and the view model's navigation events go to
 * featureNavigator.
 */
package work.connect.w.feature.role.guest.home.ui.view.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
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
import org.koin.androidx.compose.koinViewModel
import app.theme.ColorPalette
import com.calrebex.connect.w.feature.blog.ui.view.list.BlogLazyRow
import com.calrebex.connect.w.feature.blog.ui.view.list.item.BlogRowListItem
import app.navigation2.NavFlowNavigator as FeatureNavigator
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
import work.connect.w.feature.common.main.home.ui.widget.most_viewed.MostViewed
import work.connect.w.feature.common.main.home.ui.widget.popular_services.DorvoVik
import home.HomeScreenSection

@Composable
fun GuestHomeScreen(
    featureNavigator: FeatureNavigator,
    goToAllCategories: () -> Unit,
    searchButtonClick: () -> Unit,
    goToSpecialistList: (categoryId: String) -> Unit,
    onMostViewedItemClick: () -> Unit,
    onDorvoVikItemClick: () -> Unit,
    onShowAllServicesClick: () -> Unit,
    goToBlogScreen: (blogId: String) -> Unit,
    goToBlogListScreen: () -> Unit,
) = with(koinViewModel<HomeScreenViewModel>()) {
    // Hands the view model's navigationEvents to featureNavigator, so navigation the view model
    // starts is routed alongside the callback parameters.
    handleFeatureNavigation(featureNavigator, navigationEvents)
    // collectAsState turns homeState into Compose State, and reading it through the delegate
    // recomposes this screen whenever a new view state is emitted.
    val state by homeState.collectAsState()
    // AnimatedViewStateContent chooses what to draw from the view state: errorContent gets the
    // error info, and the trailing lambda gets the HomeScreenSection data. In the error path,
    // dismissing the dialog calls getHomeContent() on the view model, and this is the only
    // callback the dialog is given here.
    AnimatedViewStateContent(
        viewState = state,
        modifier = Modifier.fillMaxSize(),
        errorContent = { errorInfo ->
            RootErrorScreen(errorInfo) { info ->
                ErrorDialog(
                    error = info,
                    onDismissClick = {
                        getHomeContent()
                    }
                )
            }
        }
    ) { data ->
        ColoredStatusBar(MaterialTheme.colors.primary) {
            // it is the value ColoredStatusBar hands to its content, applied here as padding on
            // the Scaffold.
            Scaffold(
                modifier = Modifier.padding(it),
                topBar = {
                    Toolbar(searchButtonClick)
                },
            ) {
                // this@with passes the view model that with() opened above. From goToAllCategories
                // on, arguments are matched by position, and three of them share the type () ->
                // Unit. Reordering Content's parameters would swap those callbacks silently, with
                // no compile error.
                Content(
                    viewModel = this@with,
                    contentData = data,
                    goToAllCategories,
                    goToSpecialistList,
                    onMostViewedItemClick,
                    onDorvoVikItemClick,
                    onShowAllServicesClick,
                    goToBlogScreen = goToBlogScreen,
                    goToBlogListScreen = goToBlogListScreen,
                )
            }
        }
    }
}

@Composable
fun Toolbar(
    searchButtonClick: () -> Unit,
) = with(MaterialTheme.spacing) {
    // Stacks the logo icon, the search button and a divider, centred on the primary colour.
    // Color.Unspecified leaves the drawable's own colours untinted. medium and extraSmall resolve
    // through the spacing receiver opened by with().
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(MaterialTheme.colors.primary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            Icon(
                painter = painterResource(
                    id = R.drawable.ic_wconnect_toolbar
                ),
                contentDescription = stringResource(R.string.w_connect_toolbar_icon),
                tint = Color.Unspecified
            )
            SearchButton(
                modifier = Modifier
                    .padding(
                        horizontal = medium
                    )
                    .wrapContentHeight()
                    .fillMaxWidth(),
                clickListener = searchButtonClick
            )

            ToolbarDivider(modifier = Modifier.padding(top = extraSmall))
        }
    )
}

/**
 * Takes the section data from the view model's state plus the view model itself, which it needs
 * only for the blog block's paging.
 */
@Composable
internal fun Content(
    viewModel: HomeScreenViewModel,
    contentData: HomeScreenSection,
    goAllCategories: () -> Unit,
    goToSpecialistList: (categoryId: String) -> Unit,
    onMostViewedItemClick: () -> Unit,
    onDorvoVikItemClick: () -> Unit,
    onShowAllServicesClick: () -> Unit,
    goToBlogScreen: (blogId: String) -> Unit,
    goToBlogListScreen: () -> Unit,
) {
    // Each section sits in its own item, so the list composes them lazily in this fixed order:
    // DorvoVik, categories, most viewed, then blogs.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(color = ColorPalette.screenBackground)
    ) {

        item {
            DorvoVik(
                item = contentData.dorvoVik,
                onItemClick = onDorvoVikItemClick,
                onAllClick = onShowAllServicesClick
            )
        }
        item {
            work.connect.w.feature.common.main.home.ui.widget.categories.Categories(
                item = contentData.categories,
                onAllCategoriesClick = goAllCategories,
                onCategoryClick = goToSpecialistList
            )
        }
        item {
            MostViewed(
                item = contentData.mostViewed,
                onItemClick = onMostViewedItemClick
            )
        }
        // Receives the view model rather than contentData, because blog entries come from
        // pagingData and not from HomeScreenSection.
        item { BlogBlock(viewModel, goToBlogScreen = goToBlogScreen, goToBlogListScreen) }
    }
}

/**
 * with(viewModel) lets pagingData resolve on the view model, so the blog row pages independently
 * of the home state that drives the rest of the screen.
 */
@Composable
private fun BlogBlock(
    viewModel: HomeScreenViewModel,
    goToBlogScreen: (blogId: String) -> Unit,
    goToBlogListScreen: () -> Unit,
) = with(viewModel) {
    // Read once here, so the large vertical and small horizontal paddings below come from the same
    // theme spacing.
    val spacing = MaterialTheme.spacing

    // BlogLazyRow gets the see-all action, wrapped in a lambda, and hosts the paging row as its
    // content. itemCard is handed a list of blogs per card, and each blog's id reaches
    // goToBlogScreen through BlogRowListItem.
    BlogLazyRow(
        goToBlogListScreen = {
            goToBlogListScreen()
        }
    ) {
        // emptyItem shows one empty item when there are no blogs, and contentPadding adds
        // small horizontal space at both ends of the row.
        PagingLazyRow(
            state = pagingData,
            modifier = Modifier
                .background(color = ColorPalette.screenBackground)
                .fillMaxWidth()
                .padding(vertical = spacing.large),
            contentPadding = PaddingValues(horizontal = spacing.small),
            emptyItem = {
                item { }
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
