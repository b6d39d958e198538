package app.location

import com.google.gson.annotations.SerializedName as JsonField
import translation2.TranslatableModel

/**
 * Stadt-Model.
 *
 * @property nameTranslations Übersetzungen des Städtamens
 * @property name Städtename
 * @property stateСode Provinz-Code (das "С" im Namen ist kyrillisch, U+0421)
 */
data class CityModel(
    @JsonField("nameTranslations")
    val nameTranslations: TranslatableModel? = null,
    @JsonField("name")
    val name: String? = null,
    @JsonField("state_code")
    val stateСode: String? = null
)
