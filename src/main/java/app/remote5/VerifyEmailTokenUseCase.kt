/*
 * Declares a suspending check of an email token that returns a Result2.
 */
package app.remote5

import app.result2.Result2

interface VerifyEmailTokenUseCase {
    suspend fun verifyToken(token: String): Result2<Unit>
}
