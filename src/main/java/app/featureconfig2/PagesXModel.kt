package app.featureconfig2

import id.b_2

/**
 * Nesting holder for the payments flags, keyed "payments" in the remote JSON.
 */
data class PagesXModel(
    @b_2("payments") val payments: PaymentsModel
)
