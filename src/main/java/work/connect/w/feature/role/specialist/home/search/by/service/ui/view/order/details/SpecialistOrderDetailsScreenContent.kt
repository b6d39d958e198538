/*
 * Renders the specialist's order-details screen from the view model's state flow, showing either
 * an error screen or the loaded order through AnimatedViewStateContent. Once an order is present,
 * a Scaffold shows a toolbar with the order number above a scrollable column. That column holds a
 * content card with the subcategory title as header and a button block as body. The toolbar, the
 * error dialog's dismissal and the button block's trailing lambda all call navigateUp on the same
 * navigator. The propose action is handed to the button block only while cooperation is enabled,
 * and null is passed otherwise.
 */
package work.connect.w.feature.role.specialist.home.search.by.service.ui.view.order.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.navigation2.NavFlowNavigator
import orders2.OrderDetails
import app.theme.ColorPalette
import work.connect.w.feature.common.common_ui.widget.coloredStatusBar.ColoredStatusBar
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialog
import work.connect.w.feature.common.common_ui.widget.error.RootErrorScreen
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import work.connect.w.feature.common.locale.ui.text as translateMessage
import work.connect.w.feature.common.order.order.details.ui.info.view.orderDetailsScreen.ContentCard
import work.connect.w.feature.role.specialist.home.search.by.service.ui.view.order.details.widget.OrderCardHeader
import work.connect.w.feature.role.specialist.home.search.by.service.ui.view.order.details.widget.Toolbar as OrderToolbar
import work.connect.w.feature.role.specialist.home.search.by.service.ui.view.order.details.widget.SpecialistOrderDetailsButtonBlock
import work.connect.w.core.base.view.theme.spacing

@Composable
fun SpecialistOrderDetailsScreenContent(
    viewModel: SpecialistOrderDetailsViewModel,
    featureNavigator: NavFlowNavigator,
) {
    // Collecting the flow as Compose state makes every new view state emitted by the view model
    // trigger recomposition of this screen.
    val state = viewModel.state.collectAsState()
    // The trailing lambda gets the OrderDetails only in the loaded state; errors go to
    // RootErrorScreen, which shows unrecognized ones in a dialog whose dismissal leaves the
    // screen.
    AnimatedViewStateContent(
        viewState = state.value,
        modifier = Modifier.fillMaxSize(),
        errorContent = { messageState ->
            RootErrorScreen(
                errorInfo = messageState,
                handleUnrecognized = { info -> ErrorDialog(error = info, onDismissClick = { featureNavigator.navController.navigateUp() }) }
            )
        }
    ) { orderDetails ->
        ColoredStatusBar(MaterialTheme.colors.surface) {
            Scaffold(
                topBar = {
                    OrderToolbar(orderDetails.number.toString()) {
                        // The toolbar's back action pops this screen off the navigation stack.
                        featureNavigator.navController.navigateUp()
                    }
                }
            ) { scaffoldPadding ->
                Column(
                    Modifier
                        .fillMaxSize()
                        .background(ColorPalette.paletteColor11)
                        .verticalScroll(rememberScrollState())
                        .padding(PaddingValues(MaterialTheme.spacing.medium)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                    // Reading this flag's value here means a change in cooperation availability
                    // recomposes the column and swaps the propose handler below.
                    val isCooperationEnabled = viewModel.cooperationEnabled.collectAsState()

                    OrderDetailsCard(
                        orderDetails = orderDetails,
                        header = {
                            OrderCardHeader(translateMessage(orderDetails.subcategoryModel.translatableTitle))
                        }
                    ) {
                        // The current value of the loading flow is what gets passed as the block's
                        // visible argument.
                        SpecialistOrderDetailsButtonBlock(
                            visible = viewModel.loading.collectAsState().value,
                            onProposeClick = if (isCooperationEnabled.value) {
                                { viewModel.suggestCooperation() }
                            } else {
                                // Null is passed here instead of a no-op lambda, which leaves the
                                // button block to decide how a missing propose handler is shown.
                                null
                            }
                        ) {
                            // The button block's trailing action also navigates up, just like the
                            // toolbar's back action.
                            featureNavigator.navController.navigateUp()
                        }
                    }
                }
            }
        }
    }
}

/**
 * This adapter maps the header and content slots onto ContentCard's parameter names so the screen
 * code stays short.
 */
@Composable
private fun OrderDetailsCard(
    orderDetails: OrderDetails,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
) = ContentCard(orderDetails = orderDetails, orderCardHeader = header, orderCardContent = content)
