package dialog

/**
 * What the payout dialog buys: the promotion, the kind of period ("day", "week", "month" or
 * "year") and how many of those periods.
 */
data class PayoutPromotionDialogModel(
    val promotionId: String,
    val periodId: String,
    val amount: Int,
)
