package model

/**
 * A pair of whole numbers, such as the lower and upper bound of a preferred age range.
 */
data class KeyValueModel(
    val key: Int = 0,
    val value: Int = 0,
)
