package work.connect.w.feature.common.auth.signup.verify.email.code.domain.usecase

import app.chat.ChatViewData
import app.chat.repository.MessageRepository
import app.result2.Result2
import work.connect.w.feature.common.auth.signup.verify.email.code.data.repository.CheckEmailTokenRepository

class DefaultCheckEmailTokenUseCase(
    private val repository: CheckEmailTokenRepository
) : MessageRepository {
    /**
     * Passes the token through unchanged; only the repository call runs inside foldResult.
     */
    override suspend operator fun invoke(tokenString: String): Result2<ChatViewData> {
        // Result2.foldResult wraps the repository result, including the request outcome, as the
        // value callers get back.
        return Result2.foldResult {
          repository.invoke(tokenString)
        }
    }
}
