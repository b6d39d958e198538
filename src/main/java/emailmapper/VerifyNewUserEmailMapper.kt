package emailmapper

import app.verification4.VerificationMessageModel
import verification.VerificationMessageEntity

/**
 * Maps the reply of the sign-up e-mail verification; a missing message becomes "".
 */
class VerifyNewUserEmailMapper {
    /**
     * A member extension: call it inside the mapper's scope, e.g. with(mapper) { model.toData() }.
     */
    fun VerificationMessageModel.toData(): VerificationMessageEntity =
        VerificationMessageEntity(message = message.orEmpty())
}
