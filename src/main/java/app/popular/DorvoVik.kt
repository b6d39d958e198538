/*
 * Pairs a display title with an image for one listed item.
 */
package app.popular

import work.connect.w.core.base.data.ImageVO

data class DorvoVik(
    val title: String,
    val image: ImageVO
)
