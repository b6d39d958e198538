/*
 * Gson model holding a list of questions plus the itemsInTotal count.
 */
package app.support4

import com.google.gson.annotations.SerializedName as JsonField

data class QuestionListModel(
    @JsonField("items") val items: List<QuestionModel>,
    @JsonField("itemsInTotal") val itemsInTotal: Int,
)
