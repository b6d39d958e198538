/*
 * Carries one message string and holds no other data or behavior.
 */
package order.model

data class DeleteOrder(val message: String)
