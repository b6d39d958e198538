/*
 * Logs the user out with an HTTP DELETE to /auth/logout. It then clears the session, the stored
 * user data and every database table, and returns the server's message as an entity. Unlike
 * account deletion, it keeps the preferred language.
 */
package work.connect.w.data.store.user.data.repository

import app.entity.LogoutResponseEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import app.callbacks.SuspendItemSource as LogoutUserRepository
import session.UserSessionStorage as UserSessionRepository
import storage.UserDataStorage as UserDataRepository
import app.account2.LogoutResponseModel
import work.connect.w.feature.common.chats.storage.database.AppDatabase

class DefaultLogoutUserRepository(
    private val ktorClient: HttpClient,
    private val userSessionRepository: UserSessionRepository,
    private val userDataRepository: UserDataRepository,
    private val appDataBase: AppDatabase
) : LogoutUserRepository {
    override suspend fun provide(): LogoutResponseEntity {
        val response = ktorClient.delete<LogoutResponseModel>(path = "/auth/logout")
        // An exception from the call skips all clearing and leaves the session in place.
        userSessionRepository.clearUserSession()
        userDataRepository.clearUserData()
        appDataBase.clearAllTables()

        return LogoutResponseEntity(
            message = response.message
        )
    }
}
