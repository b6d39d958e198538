/*
 * Pairs a list of questions with a separately held total count.
 */
package app.question

data class QuestionListEntity(val items: List<QuestionEntity>, val itemsInTotal: Int)
