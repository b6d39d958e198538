package ranges

import order.model.NullableFloat

/** The range from [start] to [endInclusive] (same as `start..endInclusive`). */
fun <T : Comparable<T>> rangeOf(start: T, endInclusive: T): ClosedRange<T> = start..endInclusive

/** The slider's Float range for a price range; a missing bound is 0. */
fun ClosedRange<NullableFloat>.toFloatRange(): ClosedFloatingPointRange<Float> =
    (start.value ?: 0f)..(endInclusive.value ?: 0f)
