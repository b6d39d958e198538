/*
 * Describes a promotion payment: its system, promotion id, price type and count, and source, plus
 * nullable specialist contacts and deep link.
 */
package app.payment.model

import work.connect.w.core.common_enum.domain.payment.PaymentEntity

data class PromotionPaymentInfoEntity(val system: PaymentEntity,
val promotionId: String,
val priceType: String,
val source: String,
val priceCount: Int,
val buySpecialistContacts: SpecialistIdEntity?,
val deepLink: String?)
