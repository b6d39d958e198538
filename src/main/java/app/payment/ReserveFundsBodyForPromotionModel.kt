package app.payment

import id.JsonField

/**
 * The specialist payload is sent under JSON key "payload", not its property name.
 */
data class ReserveFundsBodyForPromotionModel(
    @JsonField("priceType")
    val priceType: String,
    @JsonField("priceCount")
    val priceCount: Int,
    @JsonField("payload")
    val buySpecialistContacts: SpecialistIdModel?
)
