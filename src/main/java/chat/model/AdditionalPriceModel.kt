/*
 * Gson payload pairing an optional price with the event type string.
 */
package chat.model

import com.google.gson.annotations.SerializedName as JsonField

data class AdditionalPriceModel(
    @JsonField("price")
    val price: Int?,
    @JsonField("eventType")
    val eventType: String
)
