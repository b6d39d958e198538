/*
 * Each constant pairs a chat bottom-sheet action with the Android resource ids for its icon, its
 * label and its icon's accessibility description, so one constant is enough to draw a row.
 */
package work.connect.w.feature.common.chats.chat.ui.data

import work.connect.w.R

/**
 * All three properties hold resource ids, not literal values, so they must be resolved through
 * Android resources before display.
 */
enum class BottomSheetItemType(val iconId: Int, val text: Int, val iconDescription: Int) {
    ProposeFixPrice(
        iconId = R.drawable.ic_proposal_of_fix_price,
        text = R.string.proposal_of_fix_price,
        iconDescription = R.string.ic_fix_price
    ),
    ApproveStartOfWork(
        iconId = R.drawable.ic_accept_start_of_work,
        text = R.string.accept_start_of_work,
        iconDescription = R.string.ic_start_of_work
    ),
    ApproveCompleteOrder(
        iconId = R.drawable.ic_accept_start_of_work,
        text = R.string.accept_completed_of_work,
        iconDescription = R.string.ic_complete_order_task
    ),
    CancelWork(
        iconId = R.drawable.ic_decline_order,
        text = R.string.decline_order,
        iconDescription = R.string.ic_decline_order
    ),
}
