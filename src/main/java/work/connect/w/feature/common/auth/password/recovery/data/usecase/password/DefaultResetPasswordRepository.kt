/*
 * Performs the password reset over HTTP by posting the token, new password, deviceId and fcmToken
 * to the reset-password path, then maps the decoded user model into a session entity.
 */
package work.connect.w.feature.common.auth.password.recovery.data.usecase.password

import app.entity.UserSessionEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import app.role.map.UserSessionMapper
import mapping.EntityMapper
import app.password.ResetPasswordEntity
import resetpassword.ResetPasswordModel
import resetpassword.ResetPasswordUserModel
import mapping.mapWith

class DefaultResetPasswordRepository(
    private val client: HttpClient,
    private val mapper: UserSessionMapper
) : EntityMapper {
    override suspend fun resetPassword(entity: ResetPasswordEntity): UserSessionEntity {
        return client.post<ResetPasswordUserModel>(
            path = "/auth/reset-password",
            body = ResetPasswordModel(entity.token, entity.password, entity.deviceId, entity.fcmToken)
        ).mapWith(mapper)
    }
}
