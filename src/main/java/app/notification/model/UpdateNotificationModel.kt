package app.notification.model

import json.JsonField

/**
 * Its message is null when the payload has no "message" field.
 */
data class UpdateNotificationModel(
    @JsonField("message")
    val message: String? = null,
)
