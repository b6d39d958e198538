/*
 * Describes a stored question with its id, author, linked chat and category.
 */
package app.question

import work.connect.w.common.support.list.domain.entity.SupportMessageCategoryEntity
import java.util.Date

/**
 * createdAt and updatedAt are nullable, so readers must handle a missing timestamp.
 */
data class QuestionEntity(
    val id: String,
    val title: String,
    val description: String,
    val chatId: ChatIdEntity,
    val active: Boolean,
    val category: SupportMessageCategoryEntity,
    val createdBy: String,
    val createdAt: Date?,
    val updatedAt: Date?
)
