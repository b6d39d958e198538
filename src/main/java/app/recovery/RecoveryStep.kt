package app.recovery

import app.navigation2.FeatureNavHost

sealed class RecoveryStep(
    override val screenName: String,
    title: String,
    override val token: String? = null,
    override val hint: String? = null,
    override val email: String? = null
) : FeatureNavHost() {
    object EnterRecoveryEmailStep : RecoveryStep("EnterRecoveryEmail", "EnterRecoveryEmail")
    /**
     * The literal "token" fills the required token argument, which the email step leaves null.
     */
    object SaveNewPasswordStep : RecoveryStep("SaveNewPassword", "SaveNewPassword", token = "token")
}
