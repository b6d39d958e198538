/*
 * Converts email-verification messages both ways between the remote model and the entity.
 */
package app.role.map

import app.email.EmailVerificationMessageEntity
import app.result2.Converter
import app.result2.Mapper
import email.EmailVerificationMessageModel

class TokenMapper : Mapper<EmailVerificationMessageModel, EmailVerificationMessageEntity>,
    Converter<EmailVerificationMessageEntity, EmailVerificationMessageModel> {
    /**
     * A null message becomes an empty string, so the entity always holds a non-null message, and
     * convert passes that string back unchanged.
     */
    override fun map(item: EmailVerificationMessageModel): EmailVerificationMessageEntity = EmailVerificationMessageEntity(
        item.message ?: ""
    )

    override fun convert(from: EmailVerificationMessageEntity): EmailVerificationMessageModel = EmailVerificationMessageModel(
        from.message
    )
}
