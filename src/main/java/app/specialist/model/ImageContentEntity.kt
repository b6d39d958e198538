/*
 * Describes one image by its identifier, content type and URL, all held as plain strings.
 */
package app.specialist.model

data class ImageContentEntity(
    val id: String,
    val contentType: String,
    val url: String
)
