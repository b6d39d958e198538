package account

import app.entity.DeleteUserAccountEntity
import app.result2.Result2

/**
 * Deletes the signed-in user's account; failures come back as Result2.Failure.
 */
interface DeleteUserAccountUseCase {
    /**
     * Suspends, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun deleteAccount(): Result2<DeleteUserAccountEntity>
}
