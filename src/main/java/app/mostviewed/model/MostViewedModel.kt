/*
 * Holds a nullable title that Gson reads from the JSON field named title.
 */
package app.mostviewed.model

import com.google.gson.annotations.SerializedName as JsonField

data class MostViewedModel(
    @JsonField("title")
    val title: String?
)
