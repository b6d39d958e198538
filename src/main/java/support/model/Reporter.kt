/*
 * Reporter identity data: id, full name, city, birthday string, avatar image.
 */
package support.model

import work.connect.w.core.base.data.ImageVO

data class Reporter(
    val id: String,
    val fullName: String,
    val city: String,
    val birthday: String,
    val avatar: ImageVO
)
