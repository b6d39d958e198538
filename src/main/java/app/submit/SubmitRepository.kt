/*
 * Submits profile data, login, code and attachment in one suspend call and returns the resulting
 * user session.
 */
package app.submit

import app.entity.UserSessionEntity
import profile.Attachment
import profile.ProfileData

interface SubmitRepository {

    suspend fun submit(
        paymentMethod: ProfileData,
        login: String,
        code: String,
        chatId: Attachment,
    ): UserSessionEntity
}
