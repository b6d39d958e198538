package pricing

/**
 * The term picked in the promotion term dialog: [count] periods of kind [period] ("day", "week",
 * "month" or "year") for [amount], with the text the dropdown shows for it.
 */
data class PeriodPriceSelection(
    val count: Int,
    val amount: Int,
    val period: String,
    val amountText: String?,
)
