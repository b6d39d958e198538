/*
 * Pairs a title with an image URL that may be null.
 */
package dorvovik

data class DorvoVikEntity(
    val title: String,
    val imageUrl: String?
)
