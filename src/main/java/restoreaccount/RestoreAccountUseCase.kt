/*
 * Restores an account from the given request body and returns the response wrapped in Result2.
 */
package restoreaccount

import app.auth.RestoreAccountBodyEntity
import app.auth.RestoreAccountResponseEntity
import app.result2.Result2

interface RestoreAccountUseCase {
    suspend fun restoreAccount(body: RestoreAccountBodyEntity): Result2<RestoreAccountResponseEntity>
}
