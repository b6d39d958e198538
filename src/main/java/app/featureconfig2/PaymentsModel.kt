package app.featureconfig2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Payment flags parsed from the remote configuration; FeatureConfigurationMapper maps them to Payments.
 */
data class PaymentsModel(
    @b_2("balance") val balance: Boolean,
    @b_2("disabledAll") val disabledAll: Boolean,
    @b_2("iyzico") val iyzico: Boolean,
    @b_2("stripe") val stripe: Boolean
)
