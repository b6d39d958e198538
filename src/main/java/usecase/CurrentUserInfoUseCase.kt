package usecase

import app.entity.UserDataEntity
import app.result2.Result2

/**
 * Loads the signed-in user's data; failures come back as Result2.Failure.
 */
interface CurrentUserInfoUseCase {
    /**
     * Takes no arguments, because the user is always the one currently signed in.
     */
    suspend fun getCurrentUserInfo(): Result2<UserDataEntity>
}
