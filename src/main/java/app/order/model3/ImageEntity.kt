/*
 * Immutable image record holding id, content type and URL as strings.
 */
package app.order.model3

data class ImageEntity(
    val id: String,
    val contentType: String,
    val url: String,
)
