/*
 * Each constant describes a chat dialog by the resource ids of its title and its two buttons, so
 * one constant is enough to build the dialog.
 */
package work.connect.w.feature.common.chats.chat.ui.data

import work.connect.w.R

enum class ChatDialogType(val dialogTitle: Int, val topButtonText: Int, val bottomButtonText: Int) {
    /**
     * 0 is never a valid Android resource id, so the two price dialogs have no top button text,
     * and code resolving topButtonText must handle 0.
     */
    FixingPrice (
        dialogTitle = R.string.dialog_title_fixing_price,
        topButtonText = 0,
        bottomButtonText = R.string.offer_price_button_text
    ),
    AdditionalPrice(
        dialogTitle = R.string.dialog_title_additional_price,
        topButtonText = 0,
        bottomButtonText = R.string.offer_price_button_text
    ),
    DeclineProposal(
        dialogTitle = R.string.dialog_title_decline_proposal,
        topButtonText = R.string.reject_button_text,
        bottomButtonText = R.string.decline_button_text
    ),
    CompleteChat(
        dialogTitle = R.string.dialog_title_complete_chat,
        topButtonText = R.string.complete_chat_button_text,
        bottomButtonText = R.string.decline_button_text
    ),
}
