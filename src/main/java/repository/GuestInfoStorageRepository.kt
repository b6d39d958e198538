/*
 * Declares suspending load and save of a single UserDataEntity.
 */
package repository

import app.entity.UserDataEntity

interface GuestInfoStorageRepository {
    suspend fun load(): UserDataEntity
    suspend fun save(entity: UserDataEntity)
}
