/*
 * Carries a new question's title, description, category and active flag, without id, author or
 * timestamps.
 */
package app.question

import work.connect.w.common.support.list.domain.entity.SupportMessageCategoryEntity

data class CreateQuestionEntity(
    val active: Boolean,
    val category: SupportMessageCategoryEntity,
    val description: String,
    val title: String
)
