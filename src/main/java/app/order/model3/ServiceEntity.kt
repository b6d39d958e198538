/*
 * Service record with id, title, name and translations as one String, tied to a categoryId.
 */
package app.order.model3

data class ServiceEntity(
    val id: String,
    val title: String,
    val name: String,
    val translations: String,
    val categoryId: String,
)
