/*
 * Request body for a complaint, sent with JSON keys type, user and text.
 */
package app.model.support

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every field is optional and defaults to null; complaintId is written under the key type.
 */
data class ComplaintBodyModel(
    @JsonField("type")val complaintId: String? = null,
    @JsonField("user") val userId: String? = null,
    @JsonField("text") val text: String? = null
)
