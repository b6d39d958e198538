/*
 * Immutable payment switches, kept in FeatureConfiguration's payments field.
 */
package feature.configuration

data class Payments(
    val balance: Boolean,
    val disabledAll: Boolean,
    val iyzico: Boolean,
    val stripe: Boolean
)
