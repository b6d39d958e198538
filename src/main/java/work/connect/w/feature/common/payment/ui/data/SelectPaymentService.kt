/*
 * Lists selectable payment services with icons; each entry is a singleton, so its mutable selected
 * flag is shared.
 */
package work.connect.w.feature.common.payment.ui.data

import work.connect.w.R

enum class SelectPaymentService(
    val icon: Int,
    var selected: Boolean = false
) {
    Iyzico(R.drawable.ic_lyzico),
    Stripe(R.drawable.ic_stripe),
}
