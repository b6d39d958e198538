/*
 * Holds a price for one task of an order; the price may be null.
 */
package app.chat.model

data class AdditionalPriceConfigEntity(
    val orderId: String,
    val taskId: String,
    val price: Int?,
)
