package repository

import app.question.QuestionListEntity

/**
 * Loads one page of the user's support questions.
 */
interface QuestionListRepository {
    /**
     * Returns one page per call; the caller tracks which page comes next.
     */
    suspend fun fetchQuestionPage(refresh: Boolean, page: Int): QuestionListEntity
}
