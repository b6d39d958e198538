package repository

import app.question.CreateQuestionEntity
import app.question.QuestionEntity

/**
 * Creates a support question on the server and returns it with its chat.
 */
interface CreateNewQuestionRepository {
    /**
     * Called as repository(entity); the returned question carries its chat.
     */
    suspend operator fun invoke(entity: CreateQuestionEntity): QuestionEntity
}
