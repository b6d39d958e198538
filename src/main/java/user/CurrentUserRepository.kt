/*
 * Serves guest info storage by passing load and save straight to UserDataStorage, with no caching
 * or mapping in between.
 */
package user

import app.entity.UserDataEntity
import storage.UserDataStorage
import repository.GuestInfoStorageRepository

internal class CurrentUserRepository(
    private val currentUserStorage: UserDataStorage,
) : GuestInfoStorageRepository {
    /**
     * Whatever currentUserData returns, or throws, reaches the caller unchanged.
     */
    override suspend fun load(): UserDataEntity = currentUserStorage.currentUserData()

    /**
     * Any exception from setUserData reaches the caller, since nothing here catches it.
     */
    override suspend fun save(entity: UserDataEntity) {
        currentUserStorage.setUserData(entity)
    }
}
