/*
 * Wraps the injected source's suspend logout call in a Result2, with the response as Success.
 */
package work.connect.w.data.store.user.domain.usecase

import app.entity.LogoutResponseEntity
import app.callbacks.SuspendItemSource
import app.usecase.LogoutUserUseCase
import app.result2.Result2

class DefaultLogoutUserUseCase(
    private val logoutUserRepository: SuspendItemSource
): LogoutUserUseCase {

    override suspend fun logout(): Result2<LogoutResponseEntity> {
        return try {
            logoutUserRepository.provide().let { response ->
                Result2.Success(response)
            }
        } catch (error: Throwable) {
            // Any Throwable from provide() is printed and returned as Failure, so callers check
            // the result instead of catching.
            println("Error in foldResult:\n$error")
            error.printStackTrace()
            Result2.Failure(error)
        }
    }

}
