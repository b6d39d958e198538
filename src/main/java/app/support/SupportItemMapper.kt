/*
 * Copies an email verification entity's message value unchanged into a new EmailMessage, and
 * carries no other field.
 */
package app.support

import app.result2.Mapper
import app.email.EmailVerificationMessageEntity
import auth.email.EmailMessage

class SupportItemMapper : Mapper<EmailVerificationMessageEntity, EmailMessage> {
    override fun map(item: EmailVerificationMessageEntity): EmailMessage = EmailMessage(
        message = item.message,
    )
}
