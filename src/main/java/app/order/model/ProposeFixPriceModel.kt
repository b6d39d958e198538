package app.order.model

import json.JsonField

/**
 * Price and event type are required; payment type may be null.
 */
internal data class ProposeFixPriceModel(
    @JsonField("price") val price: Int,
    @JsonField("paymentType") val paymentType: String?,
    @JsonField("eventType") val eventType: String,
)
