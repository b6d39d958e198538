/*
 * Holds the onboarding URL that Gson reads from the key onboardingUrl; the property is mutable.
 */
package app.payment

import com.google.gson.annotations.SerializedName as JsonField

data class CreateStripeAccountModel(
    @JsonField("onboardingUrl")
    var onboardingUrl: String
)
