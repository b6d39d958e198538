package work.connect.w.feature.common.auth.enter.user.info.domain.usecase.oauth.registration

import app.entity.UserSessionEntity
import model.Attachment
import model.ProfileData
import app.chat5.ChatRepository
import app.submit.SubmitRepository
import app.result2.Result2

class DefaultEnterUserInfoForOAuthUseCase(
    private val repository: SubmitRepository,
) : ChatRepository {

    override suspend fun registerCustomerForOAuth(
        profileData: ProfileData,
        code: String,
        password: String,
        attachment: Attachment
    ) : Result2<UserSessionEntity> =
        safeRun {
            // Unlike the wrapped repository call, this returns Result2, with success wrapped in
            // Result2.Success.
            repository.registerCustomerForOAuth(profileData, code, password, attachment)
        }.foldResult { success -> Result2.Success(success) }
}
