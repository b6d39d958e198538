package storage

import app.entity.UserDataEntity

/**
 * Keeps the signed-in user's profile data.
 */
interface UserDataStorage {

    suspend fun setUserData(userData: UserDataEntity)

    /**
     * The return type is not nullable, so this has no way to report missing data.
     */
    suspend fun currentUserData(): UserDataEntity

    suspend fun clearUserData()
}
