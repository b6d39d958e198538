/*
 * Loads favourites one page at a time through a suspending call, filtered by the given query
 * parameter.
 */
package app.favourite

import favorites.FavoriteUserResponseEntity
import work.connect.w.feature.common.favourite.domain.entity.FilterQueryParam

interface FavouriteRemoteSource {
    suspend fun loadFavourites(page: Int, filterQueryParam: FilterQueryParam): FavoriteUserResponseEntity
}
