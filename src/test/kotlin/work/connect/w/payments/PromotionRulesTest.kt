package work.connect.w.payments

import app.pricing.PeriodPricesModel
import app.pricing.PriceModel
import app.pricing.mapping.PriceListMapper
import app.pricing.mapping.PriceModelMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import price.mapper.PeriodPricesEntityMapper
import price.mapper.PromotionDetailMapper
import pricing.PeriodPrice

/** The rules the promotion screens rest on: a promotion's periods as its card, details and term dialog read them. */
class PromotionRulesTest {

    @Test
    fun periodsAlwaysComeAsDayWeekMonthYearWithMissingOnesEmptyAndMissingValuesZero() {
        val sections = PriceListMapper(PriceModelMapper()).map(
            PeriodPricesModel(week = listOf(PriceModel(1, 50), PriceModel(2, null)), month = listOf(PriceModel(1, 180)))
        )
        // There are always four periods in day, week, month, year order. Periods the model lacks
        // come out empty.
        val periods = sections.periodPricesList.map(PeriodPricesEntityMapper(PromotionDetailMapper())::map)

        // The card and the details show periods[2]: the month price.
        assertEquals(listOf("Day", "Week", "Month", "Year"), periods.map { it::class.simpleName })
        // A missing price becomes 0, as in week count 2.
        assertEquals(
            listOf(emptyList(), listOf(PeriodPrice.PriceItem(1, 50), PeriodPrice.PriceItem(2, 0)), listOf(PeriodPrice.PriceItem(1, 180)), emptyList()),
            periods.map { it.items }
        )
    }
}
