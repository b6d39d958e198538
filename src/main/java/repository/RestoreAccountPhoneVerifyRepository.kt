/*
 * Declares one suspending call from PhoneVerifyParams to an app.phoneverify.PhoneVerifyResult.
 */
package repository

import app.phoneverify.PhoneVerifyParams
import app.phoneverify.PhoneVerifyResult

interface RestoreAccountPhoneVerifyRepository {
    suspend fun verifyPhone(params: PhoneVerifyParams): PhoneVerifyResult
}
