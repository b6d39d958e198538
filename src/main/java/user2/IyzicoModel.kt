/*
 * Wraps a mutable, non-null onboarding state for the Iyzico payment account.
 */
package user2

import com.google.gson.annotations.SerializedName as JsonField

data class IyzicoModel(
    @JsonField("onboarding")
    var onboarding: OnboardingModel
)
