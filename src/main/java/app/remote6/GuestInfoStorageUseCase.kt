package app.remote6

import app.entity.UserDataEntity
import app.result2.Result2

/**
 * Stores user data with submit and reads it back with loadResult.
 */
interface GuestInfoStorageUseCase {
    suspend fun submit(userData: UserDataEntity)

    suspend fun loadResult(): Result2<UserDataEntity>
}
