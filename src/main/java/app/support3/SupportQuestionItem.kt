/*
 * Holds one support question with its category, author, active flag, optional time and linked
 * chat.
 */
package app.support3

import work.connect.w.common.support.list.ui.data.SupportMessageCategory

data class SupportQuestionItem(
    val id: String,
    val title: String,
    val description: String,
    val category: SupportMessageCategory,
    val createdBy: String,
    val active: Boolean,
    val dateTime: String?,
    val chatId: String,
    val questionId: String,
)
