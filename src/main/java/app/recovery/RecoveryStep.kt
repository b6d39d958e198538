/*
 * Defines the password recovery navigation steps as fixed route objects. argumentKey returns
 * token, so EnterRecoveryEmailStep has no argument key and SaveNewPasswordStep uses "token".
 */
package app.recovery

import app.navigation2.FeatureNavHost

sealed class RecoveryStep(
    override val route: String,
    title: String,
    val token: String? = null,
    val hint: String? = null,
    val email: String? = null
) : FeatureNavHost() {
    override val argumentKey: String? get() = token

    object EnterRecoveryEmailStep : RecoveryStep("EnterRecoveryEmail", "EnterRecoveryEmail")
    object SaveNewPasswordStep : RecoveryStep("SaveNewPassword", "SaveNewPassword", token = "token")
}
