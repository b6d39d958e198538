package timemapping

import app.result2.Mapper
import order.model.OrderTime
import java.util.concurrent.TimeUnit

/**
 * An execution time of hours and minutes in milliseconds, e.g. 1 h 30 min -> 5_400_000.
 */
class OrderTimeToLongMapper : Mapper<OrderTime, Long> {
    /**
     * Both parts are widened to Long before converting, e.g. 2 h 15 min -> 7_200_000 + 900_000 =
     * 8_100_000.
     */
    override fun map(from: OrderTime): Long =
        TimeUnit.HOURS.toMillis(from.hours.toLong()) + TimeUnit.MINUTES.toMillis(from.minutes.toLong())
}
