package app.order

/**
 * The order the server created, known by its id.
 */
data class CreatedOrder(
    val orderId: String,
)
