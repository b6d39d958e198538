package user

import app.entity.UserDataEntity
import app.user.storage.UserDataStorage
import guest.GuestInfoStorageRepository

/**
 * Both methods delegate straight to storage, adding no caching or validation.
 */
internal class CurrentUserRepository(
    private val currentUserStorage: UserDataStorage,
) : GuestInfoStorageRepository {
    /**
     * Whatever load returns, or throws, reaches the caller unchanged.
     */
    override suspend fun getCurrentUser(): UserDataEntity = currentUserStorage.load()

    override suspend fun setCurrentUser(user: UserDataEntity) {
        currentUserStorage.save(user)
    }
}
