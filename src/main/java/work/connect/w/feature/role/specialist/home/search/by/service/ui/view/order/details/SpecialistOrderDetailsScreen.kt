/*
 * Shows a specialist's view of one order. It builds a view model from the order, customer and
 * status, and passes it to the shared order details screen along with the specialist content. It
 * also watches the view model's one-shot effects separately. Each effect opens a chat or shows a
 * toast, then is cleared back to Idle so it is not handled twice.
 */
package work.connect.w.feature.role.specialist.home.search.by.service.ui.view.order.details

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.flow.StateFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import work.connect.w.R
import work.connect.w.feature.common.order.order.details.ui.info.view.orderDetailsScreen.OrderDetailsScreen
import app.navigation2.NavFlowNavigator

@Composable
fun SpecialistOrderDetailsScreen(
    featureNavigator: NavFlowNavigator,
    orderId: String,
    customerId: String,
    orderStatus: String,
    goToChat: (String) -> Unit
) {
    // The three values are passed by position, so their order must match how the view model
    // definition reads them.
    val viewModel: SpecialistOrderDetailsViewModel =
        koinViewModel(
            parameters = { parametersOf(orderId, customerId, orderStatus) },
        )

    HandleViewEffect(goToChat = goToChat, viewModel = viewModel, viewEffect = viewModel.viewEffect)

    OrderDetailsScreen(
        viewModel = viewModel,
        featureNavigator = featureNavigator,
        screenContent = { viewmodel ->
            SpecialistOrderDetailsScreenContent(
                viewModel = viewmodel,
                featureNavigator = featureNavigator
            )
        })
}

@Composable
fun HandleViewEffect(
    goToChat: (String) -> Unit,
    viewModel: SpecialistOrderDetailsViewModel,
    viewEffect: StateFlow<SpecialistOrderDetailsViewModel.ViewEffect>
) {
    // Collecting as state means each new effect causes a recomposition, which runs the when below.
    val viewEffectState by viewEffect.collectAsState()
    val context = LocalContext.current
    when (viewEffectState) {
        is SpecialistOrderDetailsViewModel.ViewEffect.ShowChat -> {
            // The explicit cast is needed because Kotlin does not smart-cast a delegated property
            // after the is check.
            goToChat.invoke((viewEffectState as SpecialistOrderDetailsViewModel.ViewEffect.ShowChat).chatId)
            // Resetting to Idle stops later recompositions from calling goToChat again with the
            // same chat id.
            viewModel.clearViewEffect()
        }

        is SpecialistOrderDetailsViewModel.ViewEffect.ChatAlreadyExists -> {
            Toast.makeText(
                context,
                stringResource(R.string.chat_already_exist),
                Toast.LENGTH_SHORT
            ).show()
            // Without this reset, every recomposition would show the toast again while the effect
            // stays set.
            viewModel.clearViewEffect()
        }

        is SpecialistOrderDetailsViewModel.ViewEffect.Error -> {
            Toast.makeText(context, stringResource(R.string.error), Toast.LENGTH_SHORT).show()
            viewModel.clearViewEffect()
        }

        is SpecialistOrderDetailsViewModel.ViewEffect.Idle -> {

        }
    }
}
