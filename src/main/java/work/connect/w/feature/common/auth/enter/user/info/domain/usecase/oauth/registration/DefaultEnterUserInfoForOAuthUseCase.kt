/*
 * Implements ChatRepository's createChat by passing all four arguments to a SubmitRepository.
 * runCatching and foldResult turn the outcome into a Result2, so a thrown error comes back as a
 * value.
 */
package work.connect.w.feature.common.auth.enter.user.info.domain.usecase.oauth.registration

import app.entity.UserSessionEntity
import profile.Attachment
import profile.ProfileData
import app.chat5.ChatRepository
import app.submit.SubmitRepository
import app.result2.Result2
import app.result2.foldResult

class DefaultEnterUserInfoForOAuthUseCase(
    private val repository: SubmitRepository,
) : ChatRepository {

    override suspend fun createChat(
        profileData: ProfileData,
        code: String,
        password: String,
        attachment: Attachment
    ) : Result2<UserSessionEntity> =
        runCatching {
            // The arguments reach submit exactly as received, with no validation or change first.
            repository.submit(profileData, code, password, attachment)
        }.foldResult()
}
