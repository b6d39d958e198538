/*
 * Loads the signed-in user's profile. It reads the session from UserSessionStorage and returns an
 * empty CurrentUserInfoModel for Guest sessions. Otherwise it sends an authenticated GET to
 * /user/me and maps the response through UserProfileMapper into a UserDataEntity.
 */
package work.connect.w.feature.common.profile.profile.info.data.repository

import domain.CurrentUserInfoRepository
import app.entity.UserDataEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.http.HttpHeaders
import user.mapping.UserProfileMapper
import common.toEntity as toDomain
import user2.CurrentUserInfoModel
import session.UserSessionStorage
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

class DefaultCurrentUserInfoRepository(
    private val httpClient: HttpClient,
    private val currentUserSessionStorage: UserSessionStorage,
    private val currentUserInfoMapper: UserProfileMapper
) : CurrentUserInfoRepository {

    override suspend fun getCurrentUserInfo(): UserDataEntity {
        val userSession = currentUserSessionStorage.getSession()
        if (userSession.role == UserRoleEntity.Guest) {
            // Guests are not asked from the server; they get an empty model.
            return CurrentUserInfoModel().toDomain(currentUserInfoMapper)
        }
        // The session is read a second time here to get the token; the guest check above used the
        // first read.
        val token = currentUserSessionStorage.getSession().token
        val userData = httpClient.get<CurrentUserInfoModel>(path = "/user/me") {
            headers {
                // The header value is the literal prefix plus the session token, so token abc
                // gives "Bearer abc".
                append(HttpHeaders.Authorization, "Bearer " + token)
            }
        }
        return userData.toDomain(currentUserInfoMapper)
    }

}
