/*
 * Request body giving a price type and count, plus an optional specialist user id for a promotion.
 */
package app.payment

import com.google.gson.annotations.SerializedName

data class ReserveFundsBodyForPromotionModel(
    @SerializedName("priceType")
    val priceType: String,
    @SerializedName("priceCount")
    val priceCount: Int,
    @SerializedName("payload")
    val buySpecialistContacts: SpecialistIdModel?
)
