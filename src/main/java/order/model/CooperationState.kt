package order.model

/**
 * The cooperation's task as the chat's bottom sheet reads it: how many fixed prices were proposed,
 * and which steps the customer approved.
 */
data class CooperationState(
    val priceProposalCount: Int = 0,
    val approvals: Approvals = Approvals(),
) {
    /**
     * The customer's approvals of the task's start and completion; both default to false.
     */
    data class Approvals(
        val isStartApproved: Boolean = false,
        val isCompletionApproved: Boolean = false,
    )
}
