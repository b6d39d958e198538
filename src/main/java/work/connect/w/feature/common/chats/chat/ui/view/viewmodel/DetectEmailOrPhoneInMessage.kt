/*
 * Sends a typed message unless it looks like contact data, in which case the attempt dialog opens
 * instead. An e-mail match is checked first. Otherwise, when containsDigits is set, each digit
 * group is compared against suggestedTexts, which getDialCodeList fills.
 */
package work.connect.w.feature.common.chats.chat.ui.view.viewmodel

import app.chat.ui.LocalTextMessage

/**
 *  Detect e-mail or phone number in message.
 */
internal suspend fun CooperationChatScreenViewModel.detectEmailOrPhoneInMessage(
    message: String,
    draft: LocalTextMessage,
) {
    when {
        stringContainsEmailValidator.isValid(message) -> {
            openAttemptToSendPhoneInChatDialog()
        }
        containsDigits.value -> {
            val list = getAllDigitsFromMessage(message)

            list.forEach { digits ->
                suggestedTexts.value.forEach { suggest ->
                    if (digits.contains(suggest)) {
                        openAttemptToSendPhoneInChatDialog()
                        // Returning here skips sending, so one digit group containing any
                        // suggestion blocks the whole message.
                        return
                    }
                }
            }
            sendTextMessage(
                draft = draft,
                content = message,
            )
        }
        else -> {
            sendTextMessage(
                draft = draft,
                content = message,
            )
        }
    }
}
