/*
 * Fetches a QuestionEntity from a CreateQuestionEntity and returns it as a Success or a Failure.
 */
package app.remote

import app.question.CreateQuestionEntity
import app.question.QuestionEntity
import app.result2.Result2

interface ChatSource {
    suspend fun fetchChats(parameters: CreateQuestionEntity): Result2<QuestionEntity>
}
