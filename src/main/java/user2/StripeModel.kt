/*
 * Wraps a mutable, non-null onboarding state for the Stripe account, in the same shape as
 * IyzicoModel.
 */
package user2

import com.google.gson.annotations.SerializedName as JsonField

data class StripeModel(
    @JsonField("onboarding")
    var onboarding: OnboardingModel
)
