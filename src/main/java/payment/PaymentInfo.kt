/*
 * Groups the order, task and chat ids that belong to one payment.
 */
package payment

data class PaymentInfo(
    val orderId: String,
    val taskId: String,
    val chatId: String,
)
