/*
 * Pairs a chat id with the id of its question.
 */
package app.question

data class ChatIdEntity(val id: String, val questionId: String)
