/*
 * Lists the chat action kinds. Each one can carry string resource ids for a hint shown to the
 * specialist and a hint shown to the customer.
 */
package work.connect.w.feature.common.chats.common.ui.data.messages

import work.connect.w.R

/**
 * Both hint ids default to null, so a constant given a single positional argument has only a
 * specialist hint. ConfirmCompleteWork uses a named argument so that it sets only the customer
 * hint.
 */
enum class ActionType(
  val specialistHintId: Int? = null,
  val customerHintId: Int? = null
) {

  CompletedApproved(
    R.string.specialist_completed_approved_hint,
    R.string.customer_completed_approved_hint
  ),

  InWorkApproved(R.string.specialist_confirm_start_work_hint),
  PriceApproved(R.string.specialist_price_approved_hint),

  /**
   * Constants declared without arguments, like this one, have no hint for either side.
   */
  ProposedFixPrice,

  ConfirmStartWork,

  ConfirmCompleteWork(customerHintId = R.string.customer_confirm_complete_work_hint),
  WorkCancelled(
    R.string.specialist_reject_an_order_hint,
    R.string.customer_reject_order
  ),

  PriceRefused,
  NotRecognized,
  AddTimeProposed(
    R.string.specialist_poropose_additional_time_hint
  ),
  AddTimeApproved,
  AddTimeRefused(
    R.string.specialist_add_time_refused_hint
  ),
  ReadyToStart,
  AddPriceApproved(R.string.specialist_add_price_approved_hint),
  ProposedAddPrice(R.string.specialist_propose_add_price_hint),
  AddPriceRefused(R.string.specialist_poropose_additional_price_hint);

}
