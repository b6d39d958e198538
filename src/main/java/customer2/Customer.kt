/*
 * Immutable customer record with id, first and last name, online flag and avatar image.
 */
package customer2

import work.connect.w.core.base.data.ImageVO

data class Customer(
    val id: String,
    val firstName: String,
    val lastName: String,
    val isOnline: Boolean,
    val avatar: ImageVO
)
