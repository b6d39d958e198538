/*
 * Creates a support question through the injected repository and returns the outcome as a Result2
 * from the ChatSource fetchChats entry point.
 */
package work.connect.w.common.support.list.domain.usecase.create

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.question.CreateQuestionEntity
import app.question.QuestionEntity
import repository.CreateNewQuestionRepository as QuestionCreator
import app.remote.ChatSource
import app.result2.Result2
import app.result2.foldResult

class DefaultCreateNewQuestionUseCase(
    private val createNewQuestion: QuestionCreator
) : ChatSource {

    override suspend fun fetchChats(parameters: CreateQuestionEntity): Result2<QuestionEntity> {
        // The repository call runs on the IO dispatcher, off the caller's thread.
        return withContext(Dispatchers.IO) {
            // An exception thrown by the repository is caught and folded into the returned Result2
            // instead of propagating to the caller.
            runCatching {
                createNewQuestion(parameters)
            }.foldResult()
        }
    }
}
