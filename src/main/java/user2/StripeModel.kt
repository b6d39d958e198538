package user2

import json.JsonField

/**
 * Same shape as IyzicoModel; onboarding is required and mutable after parsing.
 */
data class StripeModel(
    @JsonField("onboarding")
    var onboarding: OnboardingModel
)
