/*
 * Renders the customer's order details screen from the view model's state flow, with a loading,
 * error or content view chosen by AnimatedViewStateContent. Once data is present, a Scaffold shows
 * a toolbar tinted by order status above a LazyColumn holding the order card, an optional
 * ready-to-complete header and one specialist card per task. User actions go out in two ways:
 * edit, chat and questionnaire requests go to the caller's lambdas with an id, while deletion is
 * sent to the view model. Both the back arrow and the error screen's action pop the navigation
 * back stack.
 */
package work.connect.w.feature.role.customer.order_details_ui.ui.info.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier

import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.coloredStatusBar.ColoredStatusBar
import work.connect.w.feature.common.common_ui.widget.error.RootErrorScreen
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import work.connect.w.feature.common.order.order.details.ui.info.view.orderDetailsScreen.ContentCard as OrderDetailsCard
import work.connect.w.feature.common.order.order.details.ui.info.view.orderDetailsScreen.Toolbar as OrderDetailsToolbar
import work.connect.w.feature.common.order.order.details.ui.info.view.widget.NoAvailableSpecialist as NoAvailableSpecialists
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus
import work.connect.w.feature.role.customer.order_details_ui.ui.info.view.widget.OrderCardHeader
import work.connect.w.feature.role.customer.order_details_ui.ui.info.view.widget.ReadyToComplete
import work.connect.w.feature.role.customer.order_details_ui.ui.info.view.widget.SpecialistCard

import app.navigation2.NavFlowNavigator
import order.model.statusColor
import app.theme.ColorPalette.paletteColor11 as colorPalette11
import order.details.OrderDetailsViewModel as CustomerOrderDetailsViewModel

@Composable
fun CustomerOrderDetailsScreenContent(
    viewModel: CustomerOrderDetailsViewModel,
    featureNavigator: NavFlowNavigator,
    goToEditScreen: (id: String) -> Unit,
    goToChatScreen: (id: String) -> Unit,
    openSpecialistQuestionnaire: (id: String) -> Unit,
) {
    // collectAsState subscribes for the lifetime of this composition, so each new emission of
    // state recomposes the screen with the latest view state.
    val outcome = viewModel.state.collectAsState()

    AnimatedViewStateContent(
        viewState = outcome.value,
        modifier = Modifier.fillMaxSize(),
        errorContent = {
            RootErrorScreen(errorInfo = it) {
                // The error screen's action leaves the screen rather than reloading, by popping
                // the same back stack the toolbar uses.
                featureNavigator.navController.popBackStack()
            }
        },
    ) { orderDetails ->
        ColoredStatusBar(color = MaterialTheme.colors.onPrimary) {
            // The toolbar gets both the status and its colour from statusColor, so the title tint
            // follows the current order status.
            Scaffold(
                topBar = {
                    OrderDetailsToolbar(
                        orderDetails = orderDetails,
                        textColor = orderDetails.orderStatus.statusColor(),
                        orderStatus = orderDetails.orderStatus,
                        onBackClick = {
                            featureNavigator.navController.popBackStack()
                        },
                    )
                },
            ) {

                // chatAvailable is read inside the Scaffold body, so a change to it recomposes
                // this list; its value is passed to every specialist card as canChat.
                val isLoadingState = viewModel.chatAvailable.collectAsState().value

                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = colorPalette11),
                    contentPadding = PaddingValues(MaterialTheme.spacing.medium),
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
                ) {
                    // The order card is always the first item, whatever the number of tasks.
                    item {
                        OrderDetailsCard(
                            orderDetails,
                            orderCardHeader = {
                                val isEditable = when (orderDetails.orderStatus) {
                                    // Editing is offered only for NEGOTIATION or NEW; any other
                                    // status hides the edit action, while the delete callback is
                                    // passed in every case.
                                    OrderStatus.NEGOTIATION, OrderStatus.NEW -> true
                                    else -> false
                                }
                                OrderCardHeader(
                                    showEditOrder = isEditable,
                                    goToEditScreen = {
                                        goToEditScreen(orderDetails.id)
                                    },
                                    deleteOrder = {
                                        viewModel.deleteOrderById()
                                    },
                                )
                            },
                        )
                    }
                    // With zero tasks the list holds only the order card; the ready-to-complete
                    // header and specialist cards appear only when at least one task exists.
                    if (orderDetails.tasks.isNotEmpty()) {
                        item {
                            // orderCount is the number of tasks, for example 3 tasks give 3.
                            ReadyToComplete(
                                orderCount = orderDetails.tasks.size,
                                orderStatus = orderDetails.orderStatus,
                            )
                        }
                        // Each task becomes one item, in the order of orderDetails.tasks.
                        items(orderDetails.tasks) { item ->
                            if (orderDetails.tasks.isEmpty()) {
                                NoAvailableSpecialists()
                            } else {
                                // Tapping a card opens chat with the order-level chatId when it is
                                // non-null and not blank, otherwise with the task's own chatId.
                                // For example, an order chatId of "   " falls back to the task's
                                // chatId. The questionnaire action passes the task's specialist
                                // id.
                                SpecialistCard(
                                    task = item,
                                    status = orderDetails.orderStatus,
                                    canChat = isLoadingState,
                                    openSpecialistQuestionnaire = {
                                        openSpecialistQuestionnaire(item.specialist.id)
                                    },
                                    onClick = {
                                        val orderChatId = orderDetails.chatId?.takeIf { chatId -> chatId.isNotBlank() }
                                        goToChatScreen(orderChatId ?: item.chatId)
                                    },
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
