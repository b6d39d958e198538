package app.location

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Liste von Stadtvierteln/Bezirken.
 *
 * @property items Liste von DistrictModel-Objekten
 */
data class DistrictListModel(
    @JsonField("items")
    val items: List<DistrictModel>? = null
)
