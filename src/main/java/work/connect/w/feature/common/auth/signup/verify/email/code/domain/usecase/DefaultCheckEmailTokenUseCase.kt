/*
 * Exposes the token check through the MessageRepository interface: the string passed to
 * loadMessages is used as the token, and the repository's result is returned wrapped in a Result2.
 */
package work.connect.w.feature.common.auth.signup.verify.email.code.domain.usecase

import app.chatview.ChatViewData
import app.result2.foldResult
import app.chat.repository.MessageRepository
import app.result2.Result2
import work.connect.w.feature.common.auth.signup.verify.email.code.data.repository.CheckEmailTokenRepository

class DefaultCheckEmailTokenUseCase(
    private val repository: CheckEmailTokenRepository
) : MessageRepository {
    override suspend fun loadMessages(tokenString: String): Result2<ChatViewData> {
        // The repository call runs inside the foldResult block, which produces the returned
        // Result2.
        return foldResult {
          repository.invoke(tokenString)
        }
    }
}
