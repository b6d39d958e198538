package app.notification.model

import json.JsonField

/**
 * Carries notification ids under the JSON "notificationsIds" key.
 */
data class NotificationsIdModel(
    @JsonField("notificationsIds") val notificationsIds: List<String>
)
