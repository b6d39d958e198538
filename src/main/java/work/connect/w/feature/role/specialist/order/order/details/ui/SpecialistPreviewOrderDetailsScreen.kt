/*
 * Builds an OrderDetailsViewModel through Koin from the order id and status, then passes it to the
 * shared OrderDetailsScreen, whose content renders OrderDetailsScreenContent with onSelect as the
 * chat action and onNavigate as the questionnaire action.
 */
package work.connect.w.feature.role.specialist.order.order.details.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.navigation2.NavFlowNavigator
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import orderdetails.OrderDetailsViewModel
import work.connect.w.feature.common.order.order.details.ui.info.view.orderDetailsScreen.OrderDetailsScreen

@Composable
fun SpecialistPreviewOrderDetailsScreen(
    featureNavigator: NavFlowNavigator,
    orderId: String,
    orderStatus: String,
    onNavigate: (String) -> Unit = {},
    onSelect: (String) -> Unit = {},
) {
    val parameters = remember(orderId, orderStatus) {
        {
            // Order matters here: the module destructures these by position as (orderId,
            // orderStatus), so swapping them would swap the view model's id and status arguments.
            parametersOf(
                orderId,
                orderStatus
            )
        }
    }

    val viewModel = koinViewModel<OrderDetailsViewModel>(
        parameters = parameters
    )

    OrderDetailsScreen(
        featureNavigator = featureNavigator,
        viewModel = viewModel
    ) { vm ->
        OrderDetailsScreenContent(
            viewModel = vm,
            featureNavigator = featureNavigator,
            goToChatScreen = onSelect,
            openCustomerQuestionnaire = onNavigate
        )
    }
}
