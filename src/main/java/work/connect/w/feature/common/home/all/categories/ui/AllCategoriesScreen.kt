/*
 * Builds the screen that lists all categories held by a Koin-provided view model.
 * AllCategoriesScreen gets the view model and passes it, with the navigation callbacks, to
 * ScreenContent. ScreenContent collects the view model's state and lets
 * AnimatedViewStateEmptyContent choose between an error screen and the category list. The list
 * sits under a toolbar with back and search buttons, and tapping a card sends that category's id
 * to nextScreen. Back actions pop the navigator's back stack.
 */
package work.connect.w.feature.common.home.all.categories.ui

import work.connect.w.core.base.view.theme.spacing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import org.koin.androidx.compose.koinViewModel
import app.navigation2.NavFlowNavigator
import app.result.ViewState
import category.CategoryItem
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.coloredStatusBar.ColoredStatusBar
import work.connect.w.feature.common.common_ui.widget.error.ErrorScreen
import work.connect.w.feature.common.common_ui.widget.searchButton.SearchButton
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateEmptyContent
import work.connect.w.feature.common.home.all.categories.ui.widget.CategoryCard

@Composable
fun AllCategoriesScreen(
    featureNavigator: NavFlowNavigator,
    nextScreen: (String) -> Unit,
    searchButtonClick: () -> Unit,
) {

    // koinViewModel ties the instance to the current ViewModelStoreOwner, so recomposition reuses
    // the same view model and its loaded state instead of creating a new one.
    val viewModel: AllCategoriesViewModel = koinViewModel()
    ScreenContent(
        viewModel = viewModel,
        featureNavigator = featureNavigator,
        nextScreen = nextScreen,
        searchButtonClick = searchButtonClick
    )

}

@Composable
fun CategoriesList(
    categories: List<CategoryItem>,
    nextScreen: (String) -> Unit,
) {
    // One spacing value serves as both the outer padding and the gap between rows, so the edges
    // and the spacing between cards always match.
    val spaceC = MaterialTheme.spacing.medium
    LazyColumn(
        contentPadding = PaddingValues(spaceC),
        verticalArrangement = Arrangement.spacedBy(spaceC)
    ) {
        // Title is the first lazy item, so it scrolls away with the cards instead of staying
        // pinned. With an empty list, only the title is drawn.
        item {
            Title()
        }
        // Every card gets the same fixed height from a dimension resource. The click hands only
        // category.id to nextScreen, so the next screen has to look up the rest of the category
        // itself.
        items(categories) { category ->
            CategoryCard(
                category,
                modifier = Modifier
                    .height(dimensionResource(R.dimen.category_item_height))
                    .fillMaxWidth(),
                onCategoryClicked = {
                    nextScreen(category.id)
                }
            )
        }
    }
}

@Composable
fun ScreenContent(
    viewModel: AllCategoriesViewModel,
    featureNavigator: NavFlowNavigator,
    nextScreen: (String) -> Unit,
    searchButtonClick: () -> Unit,
) {
    // collectAsState turns the view model's StateFlow into Compose state, and every new ViewState
    // triggers a recomposition that switches between the branches below.
    val state = viewModel.state.collectAsState()
    // On error, going back first sets mutableState to Loading and then pops the back stack. If the
    // same view model instance is shown again, it starts from Loading rather than the old error.
    // The content lambda receives the loaded category list.
    AnimatedViewStateEmptyContent(
        viewState = state.value,
        modifier = Modifier.fillMaxSize(),
        errorContent = { errorInfo ->
            ErrorScreen(
                errorInfo = errorInfo,
                onBackClickListener = {
                    viewModel.mutableState.value = ViewState.Loading
                    featureNavigator.navController.popBackStack()
                }
            )
        },
        content = { categories ->
            ColoredStatusBar(color = MaterialTheme.colors.primary) { parentPadding ->
                Scaffold(
                    modifier = Modifier.padding(parentPadding),
                    topBar = {
                        Toolbar(
                            onBackClick = {
                                featureNavigator.navController.popBackStack()
                            },
                            searchButtonClick = searchButtonClick
                        )
                    },
                    content = {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(ColorPalette.paletteColor11)
                        ) {
                            // The divider sits inside the content column, directly under the
                            // toolbar, and above the list.
                            ToolbarDivider()
                            CategoriesList(
                                categories = categories,
                                nextScreen = nextScreen
                            )
                        }
                    }
                )
            }
        },
    )
}

@Composable
public fun Toolbar(
    onBackClick: () -> Unit,
    searchButtonClick: () -> Unit,
) {
    // The row uses the same primary color as the status bar above it, so the two form one colored
    // band.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.colors.primary),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val context = LocalContext.current

        BackButton(
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .padding(
                    start = MaterialTheme.spacing.medium,
                    top = MaterialTheme.spacing.small,
                    bottom = MaterialTheme.spacing.small
                ),
            onClick = onBackClick
        )

        // Padding is applied before fillMaxWidth, so the search button fills the width left after
        // the back button, with the spacing kept inside that width.
        SearchButton(
            modifier = Modifier
                .padding(horizontal = MaterialTheme.spacing.medium, vertical = MaterialTheme.spacing.small)
                .wrapContentHeight()
                .fillMaxWidth(),
            clickListener = { searchButtonClick() }
        )
    }
}

@Composable
fun Title() {
    // The heading text comes from a string resource and uses the theme's h6 style.
    Text(
        text = stringResource(R.string.categories),
        modifier = Modifier.fillMaxWidth(),
        style = MaterialTheme.typography.h6
    )
}
