package order.range

import order.model.NullableFloat

/**
 * The price range from [start] to [endInclusive] as the edit-order price slider hands it on; a missing bound orders as 0
 * (as NullableFloatRange does).
 */
fun priceRangeOf(start: NullableFloat, endInclusive: NullableFloat): ClosedFloatingPointRange<NullableFloat> =
    object : ClosedFloatingPointRange<NullableFloat> {
        override val start: NullableFloat = start
        override val endInclusive: NullableFloat = endInclusive
        // A null bound compares as 0: null..5 is not empty, while 5..null is.
        override fun lessThanOrEquals(a: NullableFloat, b: NullableFloat): Boolean = (a.value ?: 0f) <= (b.value ?: 0f)
        override fun toString(): String = "$start..$endInclusive"
    }
