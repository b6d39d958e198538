package session

import app.entity.UserSessionEntity
import kotlinx.coroutines.flow.Flow

/**
 * Keeps the signed-in user's session (tokens, expiration date and role).
 */
interface UserSessionStorage {

    /**
     * Clears the whole session: the tokens, the expiration date and the role together.
     */
    suspend fun clearUserSession()

    /**
     * The stored session, or null when none is stored.
     */
    suspend fun currentUserSession(): UserSessionEntity?

    /**
     * Emits the stored session again after every write.
     */
    fun currentUserSessionFlow(): Flow<UserSessionEntity?>

    /**
     * Each write makes currentUserSessionFlow emit the new session.
     */
    suspend fun setUserSession(userSession: UserSessionEntity)

    /**
     * The stored session; with none stored, a guest session (UserSessionEntity's defaults).
     */
    suspend fun getSession(): UserSessionEntity = currentUserSession() ?: UserSessionEntity()
}
