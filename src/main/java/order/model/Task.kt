package order.model

/**
 * Order/Task model
 */

data class Task(
    val id: String = "",
    val fixedPrice: Int = 0,
    val confirmations: Confirmations = Confirmations(),
    val cancelledBy: String = "",
)
