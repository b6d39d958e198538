package app.location

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Liste von Städten.
 *
 * @property items Liste von CityModel-Objekten
 */
data class CityListModel(
    @JsonField("items")
    val items: List<CityModel>? = null
)
