/*
 * Groups the phone, email, Google and Facebook verification states, each defaulting to an
 * unconfirmed Verification.
 */
package app.verification5

data class AuthVerification(
    val phone: Verification = Verification(),
    val email: Verification = Verification(),
    val google: Verification = Verification(),
    val facebook: Verification = Verification()
)
