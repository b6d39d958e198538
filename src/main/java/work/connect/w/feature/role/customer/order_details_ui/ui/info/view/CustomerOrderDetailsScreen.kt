/*
 * Builds the customer version of the order details screen. Koin supplies an OrderDetailsViewModel
 * built with this order's id and status. The shared OrderDetailsScreen receives that view model
 * and draws the customer content through the lambda it calls with it.
 */
package work.connect.w.feature.role.customer.order_details_ui.ui.info.view

import androidx.compose.runtime.Composable
import app.navigation2.NavFlowNavigator
import order.details.OrderDetailsViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import work.connect.w.feature.common.order.order.details.ui.info.view.orderDetailsScreen.OrderDetailsScreen

@Composable
fun CustomerOrderDetailsScreen(
    featureNavigator: NavFlowNavigator,
    orderId: String,
    orderStatus: String,
    onFirstButtonClick: (String) -> Unit = {},
    onSecondButtonClick: (String) -> Unit = {},
    onThirdButtonClick: (String) -> Unit = {}
) {
    // Both parameters are Strings, so only their order (id first, then status) tells them apart
    // when the view model is created.
    val orderDetailsViewModel = koinViewModel<OrderDetailsViewModel>(parameters = {
        parametersOf(
            orderId,
            orderStatus
        )
    })

    OrderDetailsScreen(featureNavigator, orderDetailsViewModel) { viewModel ->
        CustomerOrderDetailsScreenContent(
            viewModel,
            featureNavigator,
            onFirstButtonClick,
            onSecondButtonClick,
            onThirdButtonClick
        )
    }
}
