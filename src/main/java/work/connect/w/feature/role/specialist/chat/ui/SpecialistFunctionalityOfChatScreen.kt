/*
 * Draws the specialist's action buttons in the cooperation chat's bottom sheet and the price
 * proposal dialog that one of them opens. The button list follows the view model's
 * bottomSheetItems flow. A local flag decides whether the dialog is composed: the fixed-price
 * action sets it, and the dialog clears it, either through its own close callback or after sending
 * the proposal. The other actions call the view model's send methods directly, and every click
 * also reaches onCloseBottomSheet through buttonClickActions.
 */
package work.connect.w.feature.role.specialist.chat.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import work.connect.w.feature.common.chats.chat.ui.view.bottom.sheet.FunctionalityChatButton
import work.connect.w.feature.common.chats.chat.ui.view.bottom.sheet.buttonClickActions
import work.connect.w.feature.common.chats.chat.ui.view.dialog.ProposePriceDialog
import work.connect.w.feature.common.chats.chat.ui.view.viewmodel.CooperationChatScreenViewModel
import work.connect.w.feature.common.chats.common.ui.data.messages.ActionType

/**
 * The specialist's panel in the cooperation chat's bottom sheet: one button per item the view
 * model offers (bottomSheetItems). Each click closes the sheet first (buttonClickActions); the
 * fixed-price proposal then opens the price dialog, the other items send their chat action.
 */
@Composable
fun SpecialistFunctionalityOfChatScreen(
    viewModel: CooperationChatScreenViewModel,
    onCloseBottomSheet: () -> Unit,
) {
    // Collected as Compose state, so any new list from the view model recomposes the buttons; they
    // appear in the list's order.
    val items by viewModel.bottomSheetItems.collectAsState()
    // remember keeps the flag across recompositions only; it is not saved, so a recreated screen
    // starts with the dialog closed.
    var fixingPriceDialogIsOpened by remember { mutableStateOf(false) }

    Column(modifier = Modifier.fillMaxWidth()) {
        // An empty list draws an empty column and no buttons.
        items.forEach { item ->
            FunctionalityChatButton(
                iconRes = item.iconId,
                contentDescriptionRes = item.iconDescription,
                textRes = item.text,
                onItemClick = {
                    buttonClickActions(
                        task = item,
                        openFixingPriceDialog = { fixingPriceDialogIsOpened = true },
                        openTaxDialogBeforeStartOfWork = { viewModel.sendConfirmStartOfWorkMessage() },
                        openDeclineProposalDialog = { viewModel.sendCancelOrderTaskMessage() },
                        onCloseBottomSheet = onCloseBottomSheet,
                        sendCompleteOrderTaskMessage = { viewModel.sendCompleteOrderTaskMessage() },
                    )
                }
            )
        }
    }

    // The dialog is composed after the column, so it is drawn on top, and only while the flag is
    // true.
    if (fixingPriceDialogIsOpened) {
        // A null price from the field is sent to the view model as an empty string. Proposing
        // sends a ProposedFixPrice message before clearing the flag, so the dialog closes only
        // after the send call has been made.
        ProposePriceDialog(
            onDialogIsOpenedChange = { fixingPriceDialogIsOpened = it },
            priceState = viewModel.priceFieldState,
            onPriceFieldChanged = { viewModel.onPriceFieldChanged(it.orEmpty()) },
            onProposePriceClick = {
                viewModel.sendProposalOfPriceMessage(ActionType.ProposedFixPrice)
                fixingPriceDialogIsOpened = false
            }
        )
    }
}
