/*
 * Same shape as ServiceEntity, but carries serviceId where ServiceEntity has categoryId.
 */
package app.order.model3

data class TypeOfServiceEntity(
    val id: String,
    val title: String,
    val name: String,
    val translations: String,
    val serviceId: String,
)
