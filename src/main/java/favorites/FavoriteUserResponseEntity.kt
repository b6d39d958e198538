/*
 * Pairs a list of favorite users with a totalCount that is stored apart from items.size.
 */
package favorites

data class FavoriteUserResponseEntity(
    val items: List<FavoriteUserEntity>,
    val totalCount: Int,
)
