package app.location

import com.google.gson.annotations.SerializedName as JsonField
import translation2.TranslatableModel

/**
 * Stadtviertel/Bezirk-Model.
 *
 * @property name Viertelname
 * @property districtTranslations Übersetzungen des Viertelnamens
 */
data class DistrictModel(
    @JsonField("name")
    val name: String? = null,
    @JsonField("nameTranslations")
    val districtTranslations: TranslatableModel? = null
)
