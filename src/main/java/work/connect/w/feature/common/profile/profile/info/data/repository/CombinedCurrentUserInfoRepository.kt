/*
 * Fetches the current user through the inner repository and saves the result to UserDataStorage
 * unless its role is Guest, then returns it unchanged.
 */
package work.connect.w.feature.common.profile.profile.info.data.repository

import domain.CurrentUserInfoRepository
import app.entity.UserDataEntity
import storage.UserDataStorage
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

class CombinedCurrentUserInfoRepository(
    private val repository: DefaultCurrentUserInfoRepository,
    private val currentUserDataStorage: UserDataStorage
) : CurrentUserInfoRepository {
    override suspend fun getCurrentUserInfo(): UserDataEntity {
        val userData = repository.getCurrentUserInfo()
        // A Guest result is still returned, but storage is not overwritten and keeps whatever user
        // data it held before.
        if (userData.role != UserRoleEntity.Guest) {
            currentUserDataStorage.setUserData(userData)
        }
        return userData
    }
}
