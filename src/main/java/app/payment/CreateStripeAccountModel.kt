package app.payment

import id.JsonField

/**
 * Holds the onboarding URL returned after creating a Stripe account.
 */
data class CreateStripeAccountModel(
    @JsonField("onboardingUrl")
    var onboardingUrl: String
)
