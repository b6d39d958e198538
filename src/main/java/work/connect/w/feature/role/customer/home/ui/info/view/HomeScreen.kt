/*
 * Builds the customer home screen with Jetpack Compose. HomeScreen takes a HomeScreenViewModel
 * from Koin, hands the view model's navigation flow to the given navigator and collects its view
 * state. AnimatedViewStateContent then shows either an error screen or the loaded
 * HomeScreenSection. Content lays out that section in a LazyColumn, and the blog row is paged from
 * the view model's pagingData. Toolbar is the Scaffold's top bar, and clicks on categories,
 * specialists, blogs and search are passed out to the caller's lambdas.
 */
package work.connect.w.feature.role.customer.home.ui.info.view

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
import work.connect.w.feature.common.main.home.ui.widget.most_viewed.MostViewed
import work.connect.w.feature.common.main.home.ui.widget.popular_services.DorvoVik
import com.calrebex.connect.w.feature.blog.ui.view.list.BlogLazyRow
import com.calrebex.connect.w.feature.blog.ui.view.list.item.BlogRowListItem
import home.HomeScreenSection
import app.theme.ColorPalette
import app.navigation2.NavFlowNavigator

@Composable
internal fun HomeScreen(
    featureNavigator: NavFlowNavigator,
    goToAllCategories: () -> Unit,
    goToSpecialistList: (specialityId: String) -> Unit,
    goToBlogScreen: (blogId: String) -> Unit,
    goToBlogListScreen: () -> Unit,
    searchButtonClick: () -> Unit,
) {
    // koinViewModel ties the instance to the nearest ViewModelStoreOwner, so recompositions reuse
    // the same view model and keep its state.
    val viewModel: HomeScreenViewModel = koinViewModel()
    // Runs on each composition and links the view model's navigationFlow to featureNavigator, so
    // navigation the view model emits goes through the caller's navigator.
    handleFeatureNavigation(featureNavigator, viewModel.navigationFlow)
    // The by delegate reads the State on each access, so every new value emitted by viewState
    // recomposes HomeScreen.
    val viewState by viewModel.viewState.collectAsState()

    // The dialog's dismiss action calls getHomeContent again. It is the only retry path shown
    // here, so closing the error also starts a reload.
    AnimatedViewStateContent(
        viewState = viewState,
        modifier = Modifier.fillMaxSize(),
        errorContent = { errorInfo ->
            RootErrorScreen(errorInfo = errorInfo) { info ->
                ErrorDialog(error = info, onDismissClick = {
                    viewModel.getHomeContent()
                })
            }
        },
        content = { data ->
            ColoredStatusBar(color = MaterialTheme.colors.primary) {
                // The padding comes from the value ColoredStatusBar passes to this lambda. The
                // Scaffold's own content padding is not used below.
                Scaffold(
                    modifier = Modifier.padding(it),
                    topBar = { Toolbar { searchButtonClick() } }) {
                    // The callbacks are passed by position, so their order must match Content's
                    // parameters. Swapping the two () -> Unit or the two (String) -> Unit lambdas
                    // would still compile but send clicks to the wrong screen.
                    Content(
                        viewModel = viewModel,
                        contentData = data,
                        goToAllCategories,
                        goToSpecialistList,
                        goToBlogScreen,
                        goToBlogListScreen,
                    )
                }
            }
        }
    )
}

/**
 * Puts each home section in its own LazyColumn item, so sections are composed only when scrolled
 * into view. Only the blog section reads the view model, through its paging state.
 */
@Composable
private fun Content(
    viewModel: HomeScreenViewModel,
    contentData: HomeScreenSection,
    goAllCategories: () -> Unit,
    goToSpecialistList: (String) -> Unit,
    goToBlogScreen: (String) -> Unit,
    goToBlogListScreen: () -> Unit,
) {
    LazyColumn(
        Modifier
            .fillMaxSize()
            .background(ColorPalette.paletteColor11)
    ) {
        item { DorvoVik(contentData.dorvoVik) }
        item {
            // The first lambda opens the full category list, and the second forwards the chosen id
            // to goToSpecialistList.
            Categories(
                contentData.categories,
                { goAllCategories() },
                { id -> goToSpecialistList(id) }
            )
        }
        item { MostViewed(contentData.mostViewed) }
        item {
            BlogLazyRow(goToBlogListScreen = goToBlogListScreen) {
                // Pages come from viewModel.pagingData. When there are no items, emptyItem adds a
                // single placeholder row through emptyListItem. Each row item receives a chunk of
                // blogs, not a single blog, and goToBlogScreen is passed through unchanged.
                PagingLazyRow(
                    state = viewModel.pagingData,
                    modifier = Modifier
                        .background(ColorPalette.paletteColor11)
                        .fillMaxWidth()
                        .padding(vertical = MaterialTheme.spacing.large),
                    contentPadding = PaddingValues(horizontal = MaterialTheme.spacing.small),
                    emptyItem = { item { emptyListItem() } },
                ) { chunkedBlogList ->
                    BlogRowListItem(
                        chunkedBlogList,
                        goToBlogScreen
                    )
                }
            }
        }
    }

}

/**
 * Stacks the app icon, the search button and a divider, centred on the primary colour.
 */
@Composable
private fun Toolbar(searchButtonClick: () -> Unit) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(MaterialTheme.colors.primary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Color.Unspecified applies no tint, so the drawable keeps its own colours.
        Icon(
            painter = painterResource(R.drawable.ic_wconnect_toolbar),
            contentDescription = stringResource(R.string.w_connect_toolbar_icon),
            tint = Color.Unspecified,
        )

        SearchButton(
            modifier = Modifier
                .padding(horizontal = MaterialTheme.spacing.medium)
                .wrapContentHeight()
                .fillMaxWidth(),
            clickListener = { searchButtonClick() },
        )

        // The divider sits below the search button, separated from it by the extra-small spacing.
        ToolbarDivider(modifier = Modifier.padding(top = MaterialTheme.spacing.extraSmall))
    }
}
