/*
 * Sends sign-in credentials to the server and turns the reply into a user session. signIn copies
 * the entity's fields into a SignInModel, posts it to "/auth/login" through the injected
 * HttpClient expecting a UserSessionRemoteModel, then converts that with UserSessionRemoteMapper
 * via mapWith.
 */
package work.connect.w.feature.common.auth.data.repository.sign.`in`

import app.entity.UserSessionEntity
import mapping.mapWith
import app.signin.SignInModel
import auth.repository.SignInRepository
import auth.signin.SignInEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import app.session2.UserSessionRemoteMapper
import app.session2.UserSessionRemoteModel

class DefaultSignInRepository(
    private val ktorClient: HttpClient,
    private val mapperResponse: UserSessionRemoteMapper
) : SignInRepository {

    override suspend fun signIn(entity: SignInEntity): UserSessionEntity {
        val signInModel =
            SignInModel(
                email = entity.email,
                phone = entity.phone,
                password = entity.password,
                deviceId = entity.deviceId,
                fcmToken = entity.fcmToken
            )
        // Errors thrown by post are not caught here and reach the caller of signIn.
        val remoteEntity = ktorClient.post<UserSessionRemoteModel>(
            path = "/auth/login",
            body = signInModel
        )
        return remoteEntity.mapWith(mapperResponse)
    }
}
