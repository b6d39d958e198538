/*
 * Builds the body for proposing a fixed price, with the amount, an optional payment type and the
 * event type.
 */
package app.order.model

import com.google.gson.annotations.SerializedName as JsonField

/**
 * paymentType may be null but has no default, so callers must pass it.
 */
internal data class ProposeFixPriceModel(
    @JsonField("price") val price: Int,
    @JsonField("paymentType") val paymentType: String?,
    @JsonField("eventType") val eventType: String,
)
