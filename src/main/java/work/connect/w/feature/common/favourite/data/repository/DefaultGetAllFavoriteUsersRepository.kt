/*
 * Fetches one page of favourite users over HTTP and wraps the mapped items with a total count in a
 * FavoriteUserResponseEntity. Each call reads the role from the session to build the path. The
 * page number is always sent, and the byRating flag is added only for ByRating.
 */
package work.connect.w.feature.common.favourite.data.repository

import app.favourite.FavouriteRemoteSource
import favorite.model.FavoriteUsersListModel
import favorites.FavoriteUserResponseEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import itemmapping.UserItemMapper
import session.UserSessionStorage
import mapping.mapList
import work.connect.w.feature.common.favourite.domain.entity.FilterQueryParam

class DefaultGetAllFavoriteUsersRepository(
    private val ktorClient: HttpClient,
    private val userSessionStorage: UserSessionStorage,
    private val favoriteUserModelMapper: UserItemMapper
) : FavouriteRemoteSource {

    override suspend fun loadFavourites(
        page: Int,
        filterByRating: FilterQueryParam
    ): FavoriteUserResponseEntity {
        // The endpoint is prefixed with the current user's role name
        val path = "/" + userSessionStorage.getSession().role.name.lowercase() + "/favourites"
        val resBody = ktorClient.get<FavoriteUsersListModel>(path) {
            parameter("page", page)
            when (filterByRating) {
                // Any other FilterQueryParam adds no filter parameter, so the server receives only
                // the page.
                FilterQueryParam.ByRating -> parameter("byRating", true)
                else -> {}
            }
        }
        val result = resBody.items.mapList(favoriteUserModelMapper)
        // A missing totalCount is reported as 0 rather than null, so callers always get a number.
        return FavoriteUserResponseEntity(result, resBody.totalCount?:0)
    }
}
