package app.pricing

import json.JsonField

/**
 * Each period is nullable; an absent JSON key leaves null, not an empty list.
 */
data class PeriodPricesModel(
    @JsonField("day")
    val day: List<PriceModel>? = null,
    @JsonField("week")
    val week: List<PriceModel>? = null,
    @JsonField("month")
    val month: List<PriceModel>? = null,
    @JsonField("year")
    val year: List<PriceModel>? = null)
