package app.pricing

import json.JsonField

/**
 * Both fields stay null when the JSON key is missing.
 */
data class PriceModel(
    @JsonField("count")
    val count: Int? = null,
    @JsonField("price")
    val price: Int? = null)
