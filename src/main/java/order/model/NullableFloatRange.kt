/*
 * Closed range of optional floats whose bound checks read a null start, end or value as 0.
 */
package order.model

import app.range.RangeValue

data class NullableFloatRange(
    private val start: NullableFloat,
    private val endInclusive: NullableFloat,
) : RangeValue<NullableFloat> {

    override fun lessOrEqual(a: NullableFloat, b: NullableFloat): Boolean =
        (a.value ?: 0f) <= (b.value ?: 0f)

    /**
     * Both ends are inclusive, so start 1 with a null end acts as 1..0 and contains nothing.
     */
    override fun contains(value: NullableFloat): Boolean =
        lessOrEqual(start, value) && lessOrEqual(value, endInclusive)

    override fun getStart(): NullableFloat = start

    override fun getEndInclusive(): NullableFloat = endInclusive

    override fun toString(): String =
        "ClosedNullableFloatPointRange(start=$start, endInclusive=$endInclusive)"
}
