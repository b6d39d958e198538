package app.support4

import json.JsonField

/**
 * Both fields are nullable, so either key may be absent.
 */
data class ChatIdModel(
    @JsonField("_id") val id: String?,
    @JsonField("questionId") val questionId: String?,
)
