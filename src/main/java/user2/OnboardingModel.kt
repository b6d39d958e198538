package user2

import json.JsonField

/**
 * Finished defaults to false when the key is absent and is mutable after parsing.
 */
data class OnboardingModel(
    @JsonField("finished")
    var finished: Boolean = false
)
