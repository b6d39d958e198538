/*
 * Holds one specialist's profile: identity, image, description, rating, and online, popular and
 * favourite flags.
 */
package orders2

import work.connect.w.core.base.data.ImageVO

data class Specialist(
    val id: String,
    val fullName: String,
    val imageUrl: ImageVO,
    val description: String,
    val rating: Int,
    val isOnline: Boolean,
    val popular: Boolean,
    val isFavorite: Boolean,
)
