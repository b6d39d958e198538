/*
 * Carries an order id together with a task id as one parameter.
 */
package timer

data class OrderParam(
    val orderId: String,
    val taskId: String,
)
