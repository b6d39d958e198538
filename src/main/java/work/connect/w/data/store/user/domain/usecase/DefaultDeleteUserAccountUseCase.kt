/*
 * Turns the repository's suspend account-deletion call into a Result2: a returned entity becomes
 * Success, and any thrown Throwable becomes Failure.
 */
package work.connect.w.data.store.user.domain.usecase

import app.entity.DeleteUserAccountEntity
import app.callbacks.SuspendItemProvider
import account.DeleteUserAccountUseCase
import app.result2.Result2

class DefaultDeleteUserAccountUseCase(
    private val deleteUserAccountRepository: SuspendItemProvider
): DeleteUserAccountUseCase {
    override suspend fun deleteAccount(): Result2<DeleteUserAccountEntity> {
        return try {
            deleteUserAccountRepository.provide().let { response ->
                Result2.Success(response)
            }
        } catch (error: Throwable) {
            // The error is printed and its stack trace dumped, then returned as Failure rather
            // than rethrown.
            println("Error in foldResult:\n$error")
            error.printStackTrace()
            Result2.Failure(error)
        }
    }
}
