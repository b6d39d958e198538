/*
 * Checks two rules without running the app: the bounds DurationInRangeValidator puts on an
 * execution time in milliseconds, and how OrderRequestMapper builds a request body from
 * CreateOrderParams.
 */
package work.connect.w.orders

import app.mapping.pair.KeyValueModelMapper
import app.order.data.OrderRequestMapper
import app.order4.CreateOrderParams
import app.translation.TitledItem
import app.validation6.DurationInRangeValidator
import gender.GenderEntityMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules creating and editing an order rest on: the execution time's range and the request body's mapping. */
class OrderRulesTest {

    @Test
    fun executionTimeMustBeFromOneHourToFourteenDays() {
        val validator = DurationInRangeValidator()
        // 3_600_000 ms is one hour and 1_209_600_000 ms is 14 days (14 × 86_400_000); both bounds
        // are accepted, and one millisecond past either is refused.
        assertTrue(validator.isValid(3_600_000L))
        assertTrue(validator.isValid(1_209_600_000L))
        assertFalse(validator.isValid(3_599_999L))
        assertFalse(validator.isValid(1_209_600_001L))
    }

    @Test
    fun theRequestCarriesIdsTheDistrictsNameTheDeadlineInGmtAndNoFixedPriceOfZero() {
        val mapper = OrderRequestMapper(GenderEntityMapper(), KeyValueModelMapper())
        // A district from the district list has no id (EmptyNameItemMapper): the order names it.
        fun params(date: String?, fixPrice: Int?) = CreateOrderParams(
            serviceIndustry = TitledItem("c1", "Plumbing"), service = TitledItem("s1", "Taps"),
            typeOfService = TitledItem("t1", "Tap repair"), city = TitledItem("Istanbul", "Istanbul"),
            region = TitledItem("", "Kadikoy"), address = "Moda street 5", priceFrom = 100, priceTo = 500,
            description = "Drips", images = emptyList(), scheduleList = emptyList(), completionDate = date, fixPrice = fixPrice,
        )
        val body = mapper(params("15.12.2026", 300))
        assertEquals(listOf("c1", "s1", "t1", "Istanbul", "Kadikoy"),
            listOf(body.serviceIndustryId, body.serviceId, body.typeOfServiceId, body.city, body.district))
        // The pattern accepts either of two days and any whole hour, because the GMT value of the
        // chosen day depends on the time zone the test runs in; minutes, seconds and milliseconds
        // must be zero.
        assertTrue(body.completionDeadline!!.matches(Regex("""2026-12-1[45]T\d\d:00:00\.000Z""")))
        assertEquals(300, body.fixedPrice)
        // A date that can't be parsed gives no deadline, and a fixed price of 0 becomes null.
        val unset = mapper(params("not a date", 0))
        assertNull(unset.completionDeadline)
        assertNull(unset.fixedPrice)
    }
}
