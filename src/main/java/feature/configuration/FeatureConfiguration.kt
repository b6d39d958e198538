/*
 * Immutable per-feature on/off flags, with the payment switches nested in a Payments value.
 */
package feature.configuration

data class FeatureConfiguration(
    val aboutUs: Boolean,
    val chat: Boolean,
    val notification: Boolean,
    val order: Boolean,
    val promotion: Boolean,
    val services: Boolean,
    val supportChat: Boolean,
    val payments: Payments
)
