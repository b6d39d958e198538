/*
 * A closed hierarchy whose only subtype holds a service's id, name and title.
 */
package app.service.model

sealed class ServiceEntityBase {
    data class ServiceEntity(
        val id: String,
        val serviceName: String,
        val title: String
    ) : ServiceEntityBase()
}
