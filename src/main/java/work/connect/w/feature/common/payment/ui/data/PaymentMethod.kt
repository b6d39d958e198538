/*
 * Defines the payment options a user can choose, each pairing a title string resource with a
 * source tag, a payment system and an optional icon.
 */
package work.connect.w.feature.common.payment.ui.data

import title.Titled

import work.connect.w.R
import work.connect.w.core.common_enum.domain.payment.PaymentEntity

enum class PaymentMethod(
    override val title: Int,
    val source: String,
    val system: PaymentEntity? = PaymentEntity.Stripe,
    val iconId: Int? = null
): Titled {
    /**
     * Uses the defaults, so its system is Stripe and it has no icon.
     */
    FromBalance(R.string.from_balance, "balance"),
    Stripe(R.string.stripe_payment_service_name, "payment", PaymentEntity.Stripe, R.drawable.ic_stripe),
    Iyzico(R.string.iyzico_payment_service_name, "payment", PaymentEntity.Iyizico, R.drawable.ic_lyzico),
}
