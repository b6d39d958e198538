/*
 * Wraps the repository's suspend lookup of the current user in a Result2, so callers get the
 * fetched UserDataEntity as Success or the thrown error as Failure instead of an exception.
 */
package work.connect.w.feature.common.profile.profile.info.domain.usecase

import app.entity.UserDataEntity
import domain.CurrentUserInfoRepository
import app.result2.Result2
import usecase.CurrentUserInfoUseCase

class DefaultCurrentUserInfoUseCase (
    private val currentUserInfoRepository: CurrentUserInfoRepository
) : CurrentUserInfoUseCase {
    override suspend fun getCurrentUserInfo(): Result2<UserDataEntity> {
        return try {
            Result2.Success(currentUserInfoRepository.getCurrentUserInfo())
        } catch (throwable: Throwable) {
            // Catches every Throwable, including cancellation, and turns it into Result2.Failure.
            println("Error in foldResult:\n")
            Result2.Failure(throwable)
        }
    }
}
