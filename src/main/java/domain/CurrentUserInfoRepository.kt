package domain

import app.entity.UserDataEntity

/**
 * The signed-in user's profile as the backend has it (guests get an empty one).
 */
interface CurrentUserInfoRepository {
    /**
     * Never null, even for guests, who get an empty profile instead.
     */
    suspend fun getCurrentUserInfo(): UserDataEntity
}
