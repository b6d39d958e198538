/*
 * Builds the verification request from the current email field and the given role, and maps a
 * successful response to a VerificationMessage carrying its message text.
 */
package work.connect.w.feature.common.auth.signup

import email.ChatViewData
import app.result2.foldResult
import app.verification.VerificationMessage
import app.result2.Result2
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

internal suspend fun SignUpScreenViewModel.sendEmailResult(userRoleEntity: UserRoleEntity):
        Result2<VerificationMessage> {
    return run {
        val emailLocal = emailFieldStateFlow.value.message
        emailVerification(ChatViewData(emailLocal, userRoleEntity))
            .foldResult { VerificationMessage(it.message) }
    }
}
