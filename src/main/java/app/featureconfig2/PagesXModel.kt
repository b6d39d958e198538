/*
 * Nested pages object whose only content is the payments flags.
 */
package app.featureconfig2

import com.google.gson.annotations.SerializedName as b_2

data class PagesXModel(
    @b_2("payments") val payments: PaymentsModel
)
