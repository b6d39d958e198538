/*
 * Suspending conversion of an AddFavoriteUserEntity request into a String.
 */
package app.favourite

import favorites.AddFavoriteUserEntity

interface FavouriteMapper {
    suspend fun toFavouriteText(request: AddFavoriteUserEntity): String
}
