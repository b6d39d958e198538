/*
 * Sends a password-recovery request by posting the entity's email to the forgot-password path,
 * then passes the decoded response through mapWith with the token mapper.
 */
package work.connect.w.feature.common.auth.password.recovery.data.usecase.email

import email.EmailVerificationMessageModel
import email.RecoveryEmailModel
import app.email.EmailVerificationMessageEntity
import app.email.RecoveryEmailEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import app.role.map.TokenMapper
import mapping.ResultMapper
import mapping.mapWith

class DefaultPasswordRecoveryMailUseCase(
    private val client: HttpClient,
    private val mapper: TokenMapper
) : ResultMapper {
    /**
     * Only the email field of the entity is sent, and the response body is decoded as the
     * verification-message model before mapping.
     */
    override suspend fun sendEmail(entity: RecoveryEmailEntity): EmailVerificationMessageEntity =
        client.post<EmailVerificationMessageModel>(
            path = "/auth/forgot-password",
            body = RecoveryEmailModel(entity.email)
        ).mapWith(mapper)
}
