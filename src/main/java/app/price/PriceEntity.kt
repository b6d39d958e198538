/*
 * Pairs a count with a price as an immutable data value.
 */
package app.price

data class PriceEntity(
    val count: Int,
    val price: Int
)
