/*
 * Pairs an order identifier with a task identifier as one immutable value.
 */
package app.timer.entity

data class OrderParamEntity(
    val orderId: String,
    val taskId: String
)
