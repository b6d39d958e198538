/*
 * Gson model grouping PriceModel lists under the JSON keys day, week, month and year.
 */
package app.pricing

import com.google.gson.annotations.SerializedName

/**
 * An absent key leaves its list null rather than empty.
 */
data class PeriodPricesModel(
    @SerializedName("day")
    val day: List<PriceModel>? = null,
    @SerializedName("week")
    val week: List<PriceModel>? = null,
    @SerializedName("month")
    val month: List<PriceModel>? = null,
    @SerializedName("year")
    val year: List<PriceModel>? = null)
