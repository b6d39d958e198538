/*
 * Gson model of a support question to create: title, description, active flag and an optional
 * category, with JSON names matching the property names.
 */
package app.support4

import com.google.gson.annotations.SerializedName as JsonField
import work.connect.w.common.support.list.data.model.SupportMessageCategoryModel

data class CreateQuestionModel(
    @JsonField("active") val active: Boolean,
    @JsonField("category") val category: SupportMessageCategoryModel?,
    @JsonField("description") val description: String,
    @JsonField("title") val title: String,
)
