/*
 * Holds one complaint with translatable text and an id read from the JSON key _id.
 */
package app.model.support

import com.google.gson.annotations.SerializedName as JsonField
import translation2.TranslatableModel

data class ComplaintModel(
    @JsonField("text") val text: TranslatableModel? = null,
    @JsonField("_id") val id: String? = null
)
