/*
 * Sends a new user's email and role to the email verification endpoint and turns the reply into a
 * domain entity. The request body is built from the view data, posted with the shared Ktor client,
 * and the response model is handed to the mapper.
 */
package work.connect.w.feature.common.auth.data.repository.email

import repository.NewUserEmailVerification
import emailmapper.VerifyNewUserEmailMapper
import app.account.EmailModel
import email.ChatViewData
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import verification.VerificationMessageEntity
import app.verification4.VerificationMessageModel

class DefaultVerifyNewUserEmailRepository(
    private val ktorClient: HttpClient,
    private val mapper: VerifyNewUserEmailMapper,
) : NewUserEmailVerification {
    override suspend fun verify(item: ChatViewData): VerificationMessageEntity {
        val newUserEmail = EmailModel(
            email = item.email,
            userRole = item.userRole?.name?.uppercase()
        )
        val response: VerificationMessageModel = ktorClient.post(
            path = "/auth/email-verify",
            body = newUserEmail
        )

        // with(mapper) brings the mapper's toData extension into scope for the response model.
        return with(mapper) {
            response.toData()
        }
    }
}
