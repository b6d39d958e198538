package work.connect.w.data.store.user.domain.usecase

import app.entity.LogoutResponseEntity
import app.callbacks.SuspendItemSource
import mo.LogoutUserUseCase
import app.result2.Result2

class DefaultLogoutUserUseCase(
    private val logoutUserRepository: SuspendItemSource
): LogoutUserUseCase {

    /**
     * Success may carry a null entity when the source yields none.
     */
    override suspend fun logout(): Result2<LogoutResponseEntity?> {
        // Every Throwable, cancellation included, is returned as Result2.Failure instead of
        // thrown.
        return try {
            logoutUserRepository.provide().let { response ->
                Result2.Success(response)
            }
        } catch (error: Throwable) {
            println("Error in foldResult:\n$error")
            error.printStackTrace()
            Result2.Failure(error)
        }
    }

}
