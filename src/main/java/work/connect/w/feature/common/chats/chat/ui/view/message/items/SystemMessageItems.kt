/*
 * Draws one operation message of a chat as a card: its translated text and, below it, response
 * buttons picked by the operation's action type. The caller decides whether responses are allowed
 * and supplies one callback per possible answer; the buttons here only route taps to those
 * callbacks. Two-choice answers share the private AnswerButtons row. Single answers use a lone
 * ButtonWithText.
 */
package work.connect.w.feature.common.chats.chat.ui.view.message.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextAlign
import app.chat.ui.MessageListItem
import app.theme.ColorPalette
import form.field.ValidationState
import validation.isValid
import kotlinx.coroutines.flow.StateFlow
import payment.PaymentInfo
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.chats.common.ui.data.messages.ActionType
import work.connect.w.feature.common.chats.common.ui.data.messages.MessageFrom
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.locale.ui.translate

/**
 * An operation (system) message of the cooperation chat: its text, and, while it is the latest
 * operation (canRespondToMessage), the answers the user can give to it. Answers are offered only for
 * operations the interlocutor made, except the feedback and payment return, offered to both sides.
 */
@Composable
fun SystemMessageItems(
    messageItem: MessageListItem.OperationMessage,
    canRespondToMessage: Boolean,
    modifier: Modifier = Modifier,
    paymentData: PaymentInfo,
    priceFieldState: StateFlow<ValidationState>,
    goToPayment: () -> Unit,
    returnPayment: () -> Unit,
    onConfirmStartWork: () -> Unit,
    onCancelOrder: () -> Unit,
    onCompleteOrder: () -> Unit,
    onProposalOfAdditionalPayment: () -> Unit,
    onRejectAdditional: () -> Unit,
    onApproveAdditional: () -> Unit,
    onApprovePrice: () -> Unit,
    onRefusePrice: () -> Unit,
    onTimerDisplay: () -> Unit,
    onVisibilityLeaveFeedbackDialog: (Boolean) -> Unit,
    onGoToUserQuestionnaire: () -> Unit,
) {
    // Computed once and used for two things: gating most answer branches, and deciding whether the
    // text is clickable.
    val fromInterlocutor = messageItem.messageFrom == MessageFrom.Interlocutor
    Card(
        modifier = modifier.padding(MaterialTheme.spacing.small),
        shape = RoundedCornerShape(MaterialTheme.spacing.medium),
        backgroundColor = ColorPalette.paletteColor11,
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier.padding(MaterialTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
        ) {
            // For the user's own operations the clickable is disabled, so only the interlocutor's
            // messages open the questionnaire on tap.
            Text(
                text = translate(messageItem.operation.text),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = fromInterlocutor) { onGoToUserQuestionnaire() },
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2,
                color = ColorPalette.paletteColor09,
            )
            // Returning from the Column lambda keeps the text visible but skips every button when
            // responses are not allowed.
            if (!canRespondToMessage) return@Column
            // Action types not listed fall to the else branch and get no buttons.
            when (messageItem.operation.actionType) {
                // A proposed fixed price gets accept and decline, routed to onApprovePrice and
                // onRefusePrice.
                ActionType.ProposedFixPrice -> if (fromInterlocutor) {
                    AnswerButtons(
                        acceptText = stringResource(R.string.accept),
                        declineText = stringResource(R.string.decline),
                        onAccept = onApprovePrice,
                        onDecline = onRefusePrice,
                    )
                }
                // The price is fixed: the order is paid before the work starts.
                ActionType.PriceApproved -> if (fromInterlocutor) {
                    ButtonWithText(text = stringResource(R.string.system_message_go_to_payment), onClick = goToPayment)
                }
                // Both action types share one answer pair: accepting confirms the start of work,
                // declining cancels the whole order.
                ActionType.ReadyToStart, ActionType.ConfirmStartWork -> if (fromInterlocutor) {
                    AnswerButtons(
                        acceptText = stringResource(R.string.accept_start_of_work),
                        declineText = stringResource(R.string.decline_order),
                        onAccept = onConfirmStartWork,
                        onDecline = onCancelOrder,
                    )
                }
                // Completion has no decline option here, only the single confirm button.
                ActionType.ConfirmCompleteWork -> if (fromInterlocutor) {
                    ButtonWithText(text = stringResource(R.string.accept_completed_of_work), onClick = onCompleteOrder)
                }
                ActionType.ProposedAddPrice -> if (fromInterlocutor) {
                    AnswerButtons(
                        acceptText = stringResource(R.string.accept),
                        declineText = stringResource(R.string.decline),
                        onAccept = onApproveAdditional,
                        onDecline = onRejectAdditional,
                    )
                }
                // A refused additional price may be proposed again, with the price entered in the
                // price field.
                ActionType.AddPriceRefused -> if (fromInterlocutor) {
                    // Collected inside the branch, so the price field is observed only while this
                    // button is composed. The button enables and disables as the field's
                    // validation state changes.
                    val priceState = priceFieldState.collectAsState().value
                    ButtonWithText(
                        text = stringResource(R.string.system_message_propose_additional_price),
                        enabled = priceState.isValid(),
                        onClick = onProposalOfAdditionalPayment,
                    )
                }
                // Not gated by fromInterlocutor. The close side calls onTimerDisplay rather than
                // simply hiding the card.
                ActionType.WorkCancelled -> {
                    AnswerButtons(
                        acceptText = stringResource(R.string.system_message_return_payment),
                        declineText = stringResource(R.string.close),
                        onAccept = returnPayment,
                        onDecline = onTimerDisplay,
                    )
                }
                // Accept asks the caller to show the feedback dialog by passing true. Close again
                // goes to onTimerDisplay.
                ActionType.CompletedApproved -> {
                    AnswerButtons(
                        acceptText = stringResource(R.string.leave_your_feedback),
                        declineText = stringResource(R.string.close),
                        onAccept = { onVisibilityLeaveFeedbackDialog(true) },
                        onDecline = onTimerDisplay,
                    )
                }
                else -> Unit
            }
        }
    }
}

/**
 * Two equal-width buttons, decline first, then accept. Decline is styled with a white background
 * and paletteColor09 text; accept keeps ButtonWithText's default look.
 */
@Composable
private fun AnswerButtons(
    acceptText: String,
    declineText: String,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
    ) {
        ButtonWithText(
            text = declineText,
            modifier = Modifier.weight(1f),
            contentColor = ColorPalette.paletteColor09,
            backgroundColor = ColorPalette.paletteWhite,
            onClick = onDecline,
        )
        ButtonWithText(text = acceptText, modifier = Modifier.weight(1f), onClick = onAccept)
    }
}
