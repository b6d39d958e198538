/*
 * Holds ready-made composable lambdas that draw system chat messages with fixed data. Three of
 * them build a MessageListItem.OperationMessage sent by Me with a fixed date and id, and pass it
 * to SystemMessage with different action types and approve/refuse flags. Their callbacks do
 * nothing. The text comes from string resources, and stringResource is itself composable, so it
 * can only be read while a lambda runs inside composition. The last lambda renders
 * SystemMessageItem from SystemMessageData.
 */
package work.connect.w.feature.common.chats.chat.ui.view.message.items

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.chat.ui.MessageListItem
import app.chat.ui.OperationModel
import app.locale.mapper.TranslatableText
import systemmessage.SystemMessageData
import work.connect.w.R
import work.connect.w.feature.common.chats.common.ui.data.messages.ActionType
import work.connect.w.feature.common.chats.common.ui.data.messages.MessageFrom

/**
 * Because the lambdas live in an object, each one is created once and the same instance is reused
 * on every call, not rebuilt on recomposition.
 */
internal object ComposableSingletons {

    // Sample system messages; the placeholders are empty content slots passed as avatars.
    object SystemMessageItemsKt {
        val emptyPlaceholder1: @Composable () -> Unit = {}

        /**
         * This is the only sample with both canBeApproved and canBeRefused set to true, so it
         * covers the case where the message still waits for a decision. The price text nests two
         * lookups: the currency sign string is formatted with 1000, and that result becomes the
         * argument of text_fix_price_message.
         */
        val priceRefusedMessage: @Composable () -> Unit = {
            SystemMessage(
                operationMessage = MessageListItem.OperationMessage(
                    messageFrom = MessageFrom.Me,
                    createdAt = "12.12.12",
                    id2 = "id",
                    operation = OperationModel(
                        text = TranslatableText(
                            en = stringResource(
                                R.string.text_fix_price_message,
                                stringResource(
                                    R.string.sign_of_currency,
                                    1000,
                                ),
                            ),
                        ),
                        actionType = ActionType.PriceRefused,
                    ),
                ),
                allMessageText = AnnotatedString(
                    "AnnotatedString"
                ),
                canBeApproved = true,
                canBeRefused = true,
                modifier = Modifier,
                onApprove = {},
                onDecline = {},
                avatar = emptyPlaceholder2,
            )
        }

        val emptyPlaceholder2: @Composable () -> Unit = {}

        /**
         * It uses the same PriceRefused action type as the sample above, but with both flags
         * false, so it shows a decision that is already made. The decline wording is passed as the
         * argument of system_message_fix_price.
         */
        val declinedPriceMessage: @Composable () -> Unit = {
            SystemMessage(
                operationMessage = MessageListItem.OperationMessage(
                    messageFrom = MessageFrom.Me,
                    createdAt = "12.12.12",
                    id2 = "id",
                    operation = OperationModel(
                        text = TranslatableText(
                            en = stringResource(
                                R.string.system_message_fix_price,
                                stringResource(R.string.system_message_decline),
                            ),
                        ),
                        actionType = ActionType.PriceRefused,
                    ),
                ),
                allMessageText = AnnotatedString(
                    "allMessageText"
                ),
                canBeApproved = false,
                canBeRefused = false,
                modifier = Modifier,
                onApprove = {},
                onDecline = {},
                avatar = emptyPlaceholder3,
            )
        }

        val emptyPlaceholder3: @Composable () -> Unit = {}

        /**
         * This mirrors the declined sample, except that it uses PriceApproved and the approved
         * wording as the format argument.
         */
        val approvedPriceMessage: @Composable () -> Unit = {
            SystemMessage(
                operationMessage = MessageListItem.OperationMessage(
                    messageFrom = MessageFrom.Me,
                    createdAt = "12.12.12",
                    id2 = "id",
                    operation = OperationModel(
                        text = TranslatableText(
                            en = stringResource(
                                R.string.system_message_fix_price,
                                stringResource(R.string.system_message_approved),
                            ),
                        ),
                        actionType = ActionType.PriceApproved,
                    ),
                ),
                allMessageText = AnnotatedString(
                    "allMessageText"
                ),
                canBeApproved = false,
                canBeRefused = false,
                modifier = Modifier,
                onApprove = {},
                onDecline = {},
                avatar = emptyPlaceholder4,
            )
        }

        val emptyPlaceholder4: @Composable () -> Unit = {}

        val systemMessagePreview: @Composable () -> Unit = {
            SystemMessageItem(SystemMessageData)
        }

    }
}
