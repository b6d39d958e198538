package app.location

import json.JsonField

/**
 * Liste von Stadtvierteln/Bezirken.
 *
 * @property items Liste von DistrictModel-Objekten
 */
data class DistrictListModel(
    @JsonField("items")
    val items: List<DistrictModel>? = null
)
