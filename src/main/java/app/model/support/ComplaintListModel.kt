/*
 * Wraps the complaint list that Gson reads from the JSON key items.
 */
package app.model.support

import com.google.gson.annotations.SerializedName as JsonField

data class ComplaintListModel(
    @JsonField("items")
    val items: List<ComplaintModel>
)
