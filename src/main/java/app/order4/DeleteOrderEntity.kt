/*
 * Holds a single message string, and equality compares only that message.
 */
package app.order4

data class DeleteOrderEntity(
    val message: String,
)
