/*
 * Renews the user session by posting the stored refresh token, decoding the JSON reply and mapping
 * it into a session model. That model is saved to storage and then returned with the HTTP status.
 * Coroutine cancellation is rethrown untouched. A ClientRequestException becomes a response with a
 * null session, and any other error is rethrown after the stored session is cleared.
 */
package work.connect.w.feature.session.data

import app.session2.UserSessionRemoteMapper
import app.session2.UserSessionRemoteModel
import app.session2.UserSessionRefreshModel
import app.session2.UserTokenModel
import session.UserSessionStorage
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readText
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException
import mapping.mapWith
import session.SessionRefresher
import session.UserSessionEntityResponse
import work.connect.w.common_enum.data.role.UserRoleModel

class DefaultRefreshSessionRepository(
    private val mapper: UserSessionRemoteMapper,
    private val userSessionStorage: UserSessionStorage,
    private val httpClient: HttpClient
) : SessionRefresher {

    /**
     * Lenient parsing lets the decoder accept relaxed JSON, such as unquoted strings, in the
     * refresh reply.
     */
    private val json = Json { isLenient = true }

    override suspend fun refresh(): UserSessionEntityResponse {
        return try {
            val token = userSessionStorage.getSession().refreshToken
            val url = "/auth/refresh-token"
            // Asking for a raw HttpResponse leaves the body unread here, so it can be read as text
            // and decoded by hand with the lenient parser.
            val avoidBodyConflict: HttpResponse = httpClient.post<HttpResponse>(
                path = url,
                body = UserTokenModel(token = token)
            )
            val text = avoidBodyConflict.readText(Charsets.UTF_8)
            val data = json.decodeFromString(UserSessionRefreshModel.serializer(), text)
            // Matching is exact and case-sensitive: "SPECIALIST" maps to Specialist, while
            // "specialist" or any unknown value gives a null role instead of an error.
            val userRole = when (data.role) {
                "CUSTOMER" -> UserRoleModel.Customer
                "SPECIALIST" -> UserRoleModel.Specialist
                else -> null
            }
            val model = UserSessionRemoteModel(
                token = data.token,
                refreshToken = data.refreshToken,
                expirationDate = data.expiration_date,
                role = userRole,
            )
            val userRemoteModel = model.mapWith(mapper)
            // The new session is stored before it is returned, so storage holds the fresh tokens
            // even if the caller ignores the result.
            userSessionStorage.setUserSession(userRemoteModel)
            UserSessionEntityResponse(
                session = userRemoteModel,
                statusCode = avoidBodyConflict.status.value
            )
        } catch (ex: CancellationException) {
            // Cancellation is rethrown before the general handler can catch it, so a cancelled
            // refresh does not clear the stored session.
            throw ex
        } catch (ex: Exception) {
            // Any failure other than cancellation, including a network or parse error, wipes the stored session before the
            // error is reported or rethrown, so a failed refresh never leaves stale tokens behind.
            userSessionStorage.clearUserSession()
            // A ClientRequestException carries the failed response, so its status code and message
            // go back to the caller as data rather than as a thrown error.
            if (ex is ClientRequestException) {
                UserSessionEntityResponse(
                    session = null,
                    statusCode = ex.response.status.value,
                    errorMessage = ex.message
                )
            } else {
                throw ex
            }
        }

    }
}
