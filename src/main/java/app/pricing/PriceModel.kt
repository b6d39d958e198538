/*
 * Gson model pairing a count with a price, both nullable integers.
 */
package app.pricing

import com.google.gson.annotations.SerializedName

data class PriceModel(
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("price")
    val price: Int? = null)
