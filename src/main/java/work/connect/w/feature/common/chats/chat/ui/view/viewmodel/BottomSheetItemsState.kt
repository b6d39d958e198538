/*
 * Builds the ordered actions for the chat's bottom sheet from the loaded chat and the cooperation
 * state. The fixed-price proposal comes first and appears only while no price proposal exists. The
 * two approval items are offered only to the customer side. Cancelling work is always appended
 * last.
 */
package work.connect.w.feature.common.chats.chat.ui.view.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.cooperation.CooperationChat
import app.result.Outcome
import role.RoleModel
import order.model.CooperationState
import work.connect.w.core.base.data.util.successValueOrNull
import work.connect.w.feature.common.chats.chat.ui.data.BottomSheetItemType

internal fun CooperationChatScreenViewModel.bottomSheetItemsState(
    result: Outcome<CooperationChat>,
    state: CooperationState,
): SnapshotStateList<BottomSheetItemType> {
    // A new snapshot list is built on every call, so each call returns a fresh observable list.
    val bottomSheetList = mutableStateListOf<BottomSheetItemType>()

    if (state.priceProposalCount == 0) {
        bottomSheetList.add(
            BottomSheetItemType.ProposeFixPrice,
        )
    }

    val userRole = result.successValueOrNull()?.currentUserRole

    // A missing role is treated like the customer role
    if ((userRole ?: RoleModel.Customer) == RoleModel.Customer) {
        if (!state.approvals.isStartApproved) {
            bottomSheetList.add(
                BottomSheetItemType.ApproveStartOfWork,
            )
        }

        if (!state.approvals.isCompletionApproved) {
            bottomSheetList.add(
                BottomSheetItemType.ApproveCompleteOrder,
            )
        }
    }

    // This is added unconditionally, so the list is never empty. For example, a customer with both
    // approvals done and one proposal gets only CancelWork.
    bottomSheetList.add(
        BottomSheetItemType.CancelWork,
    )

    return bottomSheetList
}
