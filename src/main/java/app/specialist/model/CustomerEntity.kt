/*
 * Customer record with names, an online flag and an avatar string; none of these fields is
 * nullable.
 */
package app.specialist.model

data class CustomerEntity(
    val id: String, val firstName: String, val lastName: String, val isOnline: Boolean, val avatar: String
)
