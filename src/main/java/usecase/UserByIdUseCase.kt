package usecase

import app.complaint.UserEntity
import app.result2.Result2

/**
 * Loads another user's profile by id; failures come back as Result2.Failure.
 */
interface UserByIdUseCase {
    /**
     * The id is passed as is; the profile or the failure comes back in a Result2.
     */
    suspend fun getUserById(id: String): Result2<UserEntity>
}
