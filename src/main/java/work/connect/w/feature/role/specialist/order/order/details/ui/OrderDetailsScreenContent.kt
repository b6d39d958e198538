/*
 * Renders the specialist's order details screen from the view model's state flow. A failed state
 * shows an error screen with back navigation; a loaded state shows a toolbar over a scrolling
 * list. The list holds the order card, a customer title and a customer card whose chat action
 * exists only while the view model reports chat as available. Back actions pop the navigator's
 * back stack. Chat and questionnaire navigation go through the caller's callbacks, which receive a
 * chat id or the customer id.
 */
package work.connect.w.feature.role.specialist.order.order.details.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.navigation2.NavFlowNavigator
import order.model.statusColor
import app.theme.ColorPalette
import orderdetails.OrderDetailsViewModel
import work.connect.w.feature.common.common_ui.widget.coloredStatusBar.ColoredStatusBar
import work.connect.w.feature.common.common_ui.widget.error.ErrorScreen
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import work.connect.w.feature.common.order.order.details.ui.info.view.orderDetailsScreen.ContentCard as OrderDetailsCard
import work.connect.w.feature.common.order.order.details.ui.info.view.orderDetailsScreen.Toolbar as OrderDetailsToolbar
import work.connect.w.feature.role.specialist.order.order.details.ui.widget.CustomerCard
import work.connect.w.core.base.view.theme.spacing

@Composable
fun OrderDetailsScreenContent(
    viewModel: OrderDetailsViewModel,
    featureNavigator: NavFlowNavigator,
    goToChatScreen: (String) -> Unit,
    openCustomerQuestionnaire: (String) -> Unit
) {
    // Every new state emitted by the flow recomposes this function, and the delegated property
    // reads the latest collected value.
    val state by viewModel.stateFlow.collectAsState()
    // The view state decides between the error branch and the content branch. The content lambda
    // receives the order details object that every item below reads from.
    AnimatedViewStateContent(
        viewState = state,
        modifier = Modifier.fillMaxSize(),
        errorContent = {
            ErrorScreen(errorInfo = it, onBackClickListener = { featureNavigator.navController.popBackStack() })
        },
        content = { orderDetails ->
            ColoredStatusBar(color = MaterialTheme.colors.onPrimary) {
                // The toolbar text color is derived from the order status through statusColor, so
                // the title's color follows whatever status the loaded order has.
                Scaffold(
                    topBar = {
                        OrderDetailsToolbar(
                            orderDetails = orderDetails,
                            textColor = orderDetails.orderStatus.statusColor(),
                            orderStatus = orderDetails.orderStatus,
                            onBackClick = { featureNavigator.navController.popBackStack() }
                        )
                    },
                    content = {
                        LazyColumn(verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
                            modifier = Modifier.fillMaxSize().background(ColorPalette.paletteColor11),
                            contentPadding = PaddingValues(MaterialTheme.spacing.medium),
                            content = {
                                item {
                                    // The shared header lambda from ComposableSingletons is passed
                                    // here, so this parameter is the same instance on every
                                    // recomposition.
                                    OrderDetailsCard(
                                        orderDetails = orderDetails,
                                        orderCardHeader = ComposableSingletons.orderCardHeaderLambda
                                    )
                                }
                                item(
                                    content = ComposableSingletons.customerTitleLambda
                                )
                                item {
                                    // The flow is collected inside this item, so a change in chat
                                    // availability only affects this item's content.
                                    val chatAvailable by viewModel.isChatAvailable.collectAsState()
                                    // When chat is available, the callback uses the order's chat
                                    // id unless it is null or blank, and otherwise takes the first
                                    // task's chat id. For example, a null chatId with a first task
                                    // chat id of c1 opens c1. That fallback needs at least one
                                    // task, because get(0) on an empty list throws.
                                    CustomerCard(
                                        customer = orderDetails.customer,
                                        onGoToChatClick = if (chatAvailable) {
                                            {
                                                // Without a usable chat id the first task's chat id is used
                                                goToChatScreen(
                                                    orderDetails.chatId?.takeIf { it.isNotBlank() }
                                                        ?: orderDetails.tasks.get(0).chatId
                                                )
                                            }
                                        } else {
                                            // Null is passed whenever chat is unavailable, so this
                                            // card has no path to goToChatScreen then.
                                            null
                                        },
                                        openCustomerQuestionnaire = {
                                            openCustomerQuestionnaire(orderDetails.customer.id)
                                        }
                                    )
                                }
                            })
                    }
                )
            }
        }
    )
}
