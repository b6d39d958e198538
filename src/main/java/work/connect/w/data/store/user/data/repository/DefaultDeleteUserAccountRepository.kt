/*
 * Deletes the signed-in user's account with an HTTP DELETE to /user/me. It then wipes the local
 * session, the stored user data, every database table and the preferred language. It returns the
 * server's message wrapped in an entity.
 */
package work.connect.w.data.store.user.data.repository

import app.entity.DeleteUserAccountEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import localization.PreferredLanguageRepository
import app.callbacks.SuspendItemProvider as DeleteUserAccountRepository
import session.UserSessionStorage as UserSessionRepository
import storage.UserDataStorage as UserDataRepository
import app.account2.DeleteUserAccountModel
import work.connect.w.feature.common.chats.storage.database.AppDatabase

class DefaultDeleteUserAccountRepository(
    private val ktorClient: HttpClient,
    private val userSessionRepository: UserSessionRepository,
    private val userDataRepository: UserDataRepository,
    private val appDataBase: AppDatabase,
    private val userLanguage: PreferredLanguageRepository
) : DeleteUserAccountRepository {

    override suspend fun provide(): DeleteUserAccountEntity {
        val response = ktorClient.delete<DeleteUserAccountModel>(path = "/user/me")

        // Local clearing runs only after the request returns. If the delete call throws, provide
        // exits before any local state is removed.
        userSessionRepository.clearUserSession()
        userDataRepository.clearUserData()
        appDataBase.clearAllTables()
        userLanguage.clearPreferredLanguage(null)

        return DeleteUserAccountEntity(
            message = response.message
        )
    }
}
