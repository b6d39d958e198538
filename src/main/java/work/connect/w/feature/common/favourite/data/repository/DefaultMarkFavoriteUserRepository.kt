/*
 * Posts an AddFavoriteUserEntity to the favourites endpoint and returns the message text from the
 * server's reply.
 */
package work.connect.w.feature.common.favourite.data.repository

import app.favourite.FavouriteMapper
import favorite.model.FavoriteUserMessageResponse
import favorites.AddFavoriteUserEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import itemmapping.ItemMapper

class DefaultMarkFavoriteUserRepository(
    private val ktorClient: HttpClient,
    private val addFavoriteUserEntityMapper: ItemMapper
): FavouriteMapper {
    override suspend fun toFavouriteText(item: AddFavoriteUserEntity): String {
        return ktorClient.post<FavoriteUserMessageResponse>("/user/add-remove-favorites") {
            // The entity is first converted by addFavoriteUserEntityMapper, and that mapped value
            // is sent as the request body.
            body = addFavoriteUserEntityMapper.map(item)
        }.message
    }

}
