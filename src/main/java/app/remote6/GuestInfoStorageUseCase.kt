package app.remote6

import app.entity.UserDataEntity
import app.result2.Result2

/**
 * Stores user data with save and reads it back with getGuest.
 */
interface GuestInfoStorageUseCase {
    suspend fun save(userDataEntity: UserDataEntity)

    suspend fun getGuest(): Result2<UserDataEntity>
}
