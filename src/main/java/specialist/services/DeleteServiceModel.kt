package specialist.services

import json.JsonField

/**
 * Response with an optional "message"; it defaults to null, so it can be built with no arguments.
 */
data class DeleteServiceModel(
    @JsonField("message")
    val message: String? = null
)
