package app.usecase

import app.entity.LogoutResponseEntity
import app.result2.Result2

/**
 * Logs the user out on the server; failures come back as Result2.Failure.
 */
interface LogoutUserUseCase {
    /**
     * Failures arrive as Result2.Failure, so callers check the result instead of catching.
     */
    suspend fun logout(): Result2<LogoutResponseEntity>
}
