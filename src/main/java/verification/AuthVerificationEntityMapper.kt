/*
 * Converts each of the four verification items into a Verification, keeping confirmed and value as
 * they are.
 */
package verification

import app.result2.Mapper
import app.verification5.AuthVerification
import app.verification5.Verification

/**
 * A user's verified contacts and accounts as the screens show them.
 */
class AuthVerificationEntityMapper : Mapper<AuthVerificationEntity, AuthVerification> {
    override fun map(from: AuthVerificationEntity): AuthVerification = AuthVerification(
        phone = from.phone.toVerification(),
        email = from.email.toVerification(),
        google = from.google.toVerification(),
        facebook = from.facebook.toVerification(),
    )

    /**
     * An item left at its defaults becomes unconfirmed with an empty value.
     */
    private fun VerificationItemEntity.toVerification() = Verification(confirmed = confirmed, value = value)
}
