/*
 * Holds a mutable onboarding-finished flag that defaults to false.
 */
package user2

import com.google.gson.annotations.SerializedName as JsonField

data class OnboardingModel(
    @JsonField("finished")
    var finished: Boolean = false
)
