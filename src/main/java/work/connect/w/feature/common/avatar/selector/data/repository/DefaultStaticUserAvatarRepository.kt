/*
 * Fetches the static avatar assets over HTTP and turns them into a UserAvatarEntity through the
 * injected AvatarResponseMapper; DefaultStaticUserAvatarUseCase calls it as its SessionSource.
 */
package work.connect.w.feature.common.avatar.selector.data.repository

import app.avatar.map.AvatarResponseMapper
import app.session.SessionSource
import avatar2.AvatarAssetsModel
import avatar2.UserAvatarModel
import avatar3.UserAvatarEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import mapping.mapWith

internal class DefaultStaticUserAvatarRepository(
    private val httpClient: HttpClient,
    private val userAvatarModelMapper: AvatarResponseMapper
) : SessionSource {

    override suspend fun getUserAvatars(): UserAvatarEntity {
        // Request and body-decoding failures throw here instead of returning a value, and the use
        // case's runCatching captures them.
        val avatarAssetsModel = httpClient.get<AvatarAssetsModel>(path = "/static-paths")

        // A response without assets maps to an empty default model.
        return (avatarAssetsModel.assets ?: UserAvatarModel())
            .mapWith(userAvatarModelMapper)
    }

}
