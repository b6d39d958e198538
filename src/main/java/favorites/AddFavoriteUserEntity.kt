/*
 * Payload pairing a user id with a single add-or-remove flag.
 */
package favorites

data class AddFavoriteUserEntity(
    val userId: String,
    val addOrRemove: Boolean,
)
