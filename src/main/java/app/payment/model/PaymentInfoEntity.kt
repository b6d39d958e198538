/*
 * Bundles a PaymentEntity system with order, task and chat ids, plus a nullable source.
 */
package app.payment.model

import work.connect.w.core.common_enum.domain.payment.PaymentEntity

data class PaymentInfoEntity(val system: PaymentEntity,
val orderId: String,
val taskId: String,
val source: String?,
val chatId: String)
