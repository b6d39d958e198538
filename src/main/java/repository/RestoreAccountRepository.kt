/*
 * Declares one suspending call that sends a RestoreAccountBodyEntity and returns a
 * RestoreAccountResponseEntity.
 */
package repository

import app.auth.RestoreAccountBodyEntity
import app.auth.RestoreAccountResponseEntity

interface RestoreAccountRepository {
    suspend fun restoreAccount(body: RestoreAccountBodyEntity): RestoreAccountResponseEntity
}
