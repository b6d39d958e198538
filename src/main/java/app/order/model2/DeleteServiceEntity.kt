/*
 * Data holder for a single message string, with data-class equality and copying.
 */
package app.order.model2

data class DeleteServiceEntity(
    val message: String
)
