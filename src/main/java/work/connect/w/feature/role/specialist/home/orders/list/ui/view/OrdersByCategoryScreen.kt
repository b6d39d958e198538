/*
 * Shows a paged list of orders for one category, under a header that reports how many orders were
 * found. OrdersByCategoryScreen forwards everything to Content, which gets an
 * OrdersByCategoryViewModel from Koin keyed by the category id and collects three things from it:
 * the total count, an order-presence flag and the paging data. Content hands the count to
 * OrdersByCategoryScaffold, which puts Header in the top bar inside a colored status bar and
 * renders OrdersList as the body. Favorite toggles from the list go back to the view model's
 * addFavoriteUser.
 */
package work.connect.w.feature.role.specialist.home.orders.list.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.paging.compose.collectAsLazyPagingItems
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.coloredStatusBar.ColoredStatusBar
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider
import work.connect.w.feature.role.specialist.home.common.orders.ui.OrdersList

@Composable
internal fun OrdersByCategoryScreen(
    onBackClick: () -> Unit,
    categoryId: String,
    goToOrderDetails: (orderId: String, categoryId: String, orderCustomerId: String) -> Unit,
    goToUserQuestionnaire: (userId: String?) -> Unit,
) {
    Content(onBackClick, categoryId, goToOrderDetails, goToUserQuestionnaire)
}

@Composable
fun Content(
    onBackClick: () -> Unit,
    categoryId: String,
    goToOrderDetails: (orderId: String, categoryId: String, orderCustomerId: String) -> Unit,
    goToUserQuestionnaire: (userId: String?) -> Unit,
) {
    // The category id is passed to Koin as a definition parameter when the view model is built.
    val viewModel = koinViewModel<OrdersByCategoryViewModel> {
        parametersOf(categoryId)
    }

    // The flow starts at 0 until its first emission, so the header first shows the no-results
    // text.
    val itemsInTotal = viewModel.itemsInTotal.collectAsState(0).value

    // Collected without an initial value, which requires hasOrders to be a StateFlow.
    val hasOrdersState = viewModel.hasOrders.collectAsState()

    OrdersByCategoryScaffold(itemsInTotal, onBackClick) {
        // onHeaderClick gets goToOrderDetails only while hasOrders is true and null otherwise, and
        // it is re-evaluated on each recomposition as that state changes.
        OrdersList(
            specialistsList = viewModel.pagingData.collectAsLazyPagingItems(),
            onHeaderClick = if (hasOrdersState.value) goToOrderDetails else null,
            goToUserQuestionnaire = goToUserQuestionnaire,
            addFavoriteUser = { userId, isFavorite ->
                viewModel.addFavoriteUser(userId, isFavorite)
            },
        )
    }
}

@Composable
fun OrdersByCategoryScaffold(
    itemsInTotal: Int = 0,
    onBackClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    ColoredStatusBar(MaterialTheme.colors.primary) {
        // Applies the padding value that ColoredStatusBar passes to its content lambda.
        Scaffold(
            modifier = Modifier.padding(it),
            topBar = {
                Header(
                    onBackClick = onBackClick,
                    itemsInTotal = itemsInTotal,
                )
            },
            backgroundColor = ColorPalette.paletteColor11,
        ) {
            // The Scaffold's inner padding is not passed on, so the content is laid out without
            // it.
            content()
        }
    }
}

@Composable
fun Header(
    onBackClick: () -> Unit,
    itemsInTotal: Int,
) {
    Column(
        modifier = Modifier.background(ColorPalette.paletteColor13),
    ) {
        // A full-width Box lets the title stay centered across the whole row whatever the back
        // button's width.
        Box(modifier = Modifier.fillMaxWidth()) {
            BackButton(
                modifier = Modifier
                    .align(Alignment.CenterStart),
                onClick = onBackClick,
            )
            Text(
                modifier = Modifier
                    .align(Alignment.Center),
                text = stringResource(id = R.string.orders),
                color = MaterialTheme.colors.onPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6,
            )
        }

        // For example, 0 shows no_results_found, while 12 formats orders_was_found with 12.
        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
            text = if (itemsInTotal == 0) {
                stringResource(id = R.string.no_results_found)
            } else {
                stringResource(id = R.string.orders_was_found, itemsInTotal)
            },
            color = ColorPalette.paletteColor15,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2,
        )

        // The Spacer has no size of its own, so its height comes only from the small padding.
        Spacer(
            modifier = Modifier
                .padding(MaterialTheme.spacing.small),
        )

        ToolbarDivider(
            modifier = Modifier
                .padding(top = MaterialTheme.spacing.medium),
        )
    }
}
