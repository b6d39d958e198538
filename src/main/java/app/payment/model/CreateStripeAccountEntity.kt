/*
 * Wraps a single onboardingUrl string as an immutable value.
 */
package app.payment.model

data class CreateStripeAccountEntity(val onboardingUrl: String)
