/*
 * Gson model of one support question; the JSON key createBy maps to createdBy and _id maps to id,
 * and both timestamps stay plain strings. Only category is declared nullable.
 */
package app.support4

import com.google.gson.annotations.SerializedName as JsonField
import work.connect.w.common.support.list.data.model.SupportMessageCategoryModel

data class QuestionModel(
    @JsonField("_id") val id: String,
    @JsonField("title") val title: String,
    @JsonField("description") val description: String,
    @JsonField("category") val category: SupportMessageCategoryModel?,
    @JsonField("createBy") val createdBy: String,
    @JsonField("active") val active: Boolean,
    @JsonField("createdAt") val createdAt: String,
    @JsonField("updatedAt") val updatedAt: String,
    @JsonField("chatId") val chatId: ChatIdModel,
)
