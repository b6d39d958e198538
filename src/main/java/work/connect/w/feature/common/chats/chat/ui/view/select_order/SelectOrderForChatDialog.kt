/*
 * Shows a dialog that asks the user to pick an order before a chat starts. It holds a paged list
 * of orders from a Koin-provided view model built for the given customer id and, if that list
 * turns out empty, a panel offering to create a new order instead. One remembered Boolean decides
 * which of the two panels is visible. The list panel is what sets it, and both panels animate
 * inside the same Dialog, so one fades out as the other fades in. Picking a list item hands its id
 * to confirm, while the empty panel's buttons call the dismiss callback, and creation also calls
 * createNewOrder afterwards.
 */
package work.connect.w.feature.common.chats.chat.ui.view.select_order

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import orders.OrdersFavouritesViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.util.actionOnLifecycleEvent
import work.connect.w.feature.common.items_list.ui.list.MultiSelectListItem
import work.connect.w.feature.common.list.pagination.ui.PagingLazyColumn

@Composable
fun SelectOrderForChatDialog(
    customerId: String = "",
    onDismissRequest: () -> Unit,
    confirm: (String) -> Unit,
    createNewOrder: () -> Unit,
) {
    // The customer id is passed as a Koin parameter, so the view model is created for that
    // customer; later recompositions get the same instance from the ViewModel store.
    val viewModel = koinViewModel<OrdersFavouritesViewModel> {
        parametersOf(customerId)
    }

    // Each time the host lifecycle resumes, the view model is asked to invalidate, so the list
    // does not keep showing data from before the pause.
    actionOnLifecycleEvent { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel.invalidate()
        }
    }

    // Kept with remember, so it survives recomposition but starts as false again whenever this
    // dialog re-enters composition; the only write in this file sets it to true, so once the
    // empty-state panel is shown the list does not return while the dialog stays open.
    var isCreateNewOrderDialogShown by remember {
        mutableStateOf(false)
    }

    Dialog(
        onDismissRequest = onDismissRequest
    ) {
        // The two panels get opposite visible values, so apart from the fade transition only one
        // of them shows at a time.
        SubcategoryListDialogContent(
            visible = !isCreateNewOrderDialogShown,
            viewModel = viewModel,
            showCreateNewOrderDialogContent = {
                isCreateNewOrderDialogShown = true
            },
            confirm = confirm
        )

        CreateNewOrderDialogContent(
            visible = isCreateNewOrderDialogShown,
            onDismiss = onDismissRequest,
            onCreateNewOrder = createNewOrder,
        )
    }
}

@Composable
fun SubcategoryListDialogContent(
    visible: Boolean,
    viewModel: OrdersFavouritesViewModel,
    showCreateNewOrderDialogContent: () -> Unit,
    confirm: (String) -> Unit,
) {
    // Only an exit fade is given, so the list uses the default enter animation when it first
    // appears.
    AnimatedVisibility(
        visible = visible,
        exit = fadeOut(),
    ) {
        Card(
            shape = MaterialTheme.shapes.medium,
            backgroundColor = MaterialTheme.colors.surface,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(MaterialTheme.spacing.medium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(id = R.string.select_service_before_chat),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.subtitle1,
                )

                Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))

                // A fixed height keeps the card the same size however many orders the pager has
                // loaded.
                PagingLazyColumn(
                    state = viewModel.pagingData,
                    modifier = Modifier
                        .height(300.dp),
                    emptyContent = {
                        item {
                            // Composing this empty-state item flips the parent flag, which fades
                            // this card out and brings in the create-new-order panel.
                            showCreateNewOrderDialogContent()
                        }
                    },
                ) { selectableItem ->

                    MultiSelectListItem(selectableItem) {
                        // Only the id of the tapped order is reported; this dialog does not close
                        // itself here, so dismissal is left to whoever handles confirm.
                        confirm(it.id)
                    }

                }
            }
        }
    }
}

/**
 * Panel for a customer with no orders: a close button pinned to the top end over a centred prompt
 * to create one.
 */
@Composable
private fun CreateNewOrderDialogContent(
    visible: Boolean,
    onDismiss: () -> Unit,
    onCreateNewOrder: () -> Unit,
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        Box(
            modifier = Modifier
                .clip(MaterialTheme.shapes.medium)
                .fillMaxWidth()
                .background(MaterialTheme.colors.surface)
                .padding(MaterialTheme.spacing.medium),
        ) {
            IconButton(
                onClick = onDismiss,
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.ic_close_size))
                    .align(Alignment.TopEnd)
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Close",
                )
            }

            // Dismiss runs before onCreateNewOrder, so the dialog's dismiss callback has already
            // fired by the time order creation starts.
            CustomerHasNotOrdersDialog(
                modifier = Modifier.align(Alignment.Center),
                onCreateNewOrder = {
                    onDismiss()
                    onCreateNewOrder()
                },
            )
        }
    }
}
