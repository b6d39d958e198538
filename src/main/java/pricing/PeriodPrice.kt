package pricing

import androidx.annotation.StringRes
import work.connect.w.R

/**
 * The prices of a promotion for one kind of period, as the term dialog lists them; labelRes formats
 * one entry from its count and amount.
 */
sealed class PeriodPrice(
    val items: List<PriceItem>,
    @StringRes val labelRes: Int,
) {
    /**
     * Each subclass only fixes labelRes and passes items through, so a new kind of period needs
     * its own subclass and string.
     */
    class Day(items: List<PriceItem>) : PeriodPrice(items, R.string.day_period_promotion)
    class Week(items: List<PriceItem>) : PeriodPrice(items, R.string.week_period_promotion)
    class Month(items: List<PriceItem>) : PeriodPrice(items, R.string.month_period_promotion)
    class Year(items: List<PriceItem>) : PeriodPrice(items, R.string.year_period_promotion)

    /**
     * One offer: [count] periods for [amount].
     */
    data class PriceItem(val count: Int, val amount: Int)
}
