package work.connect.w.feature.common.notifications.common.data.model

import id.JsonField

/**
 * JsonField values must match the server strings exactly.
 */
enum class NotificationTypeModel {
    @JsonField(value = "Information") Information,
    @JsonField(value = "Declined") Declined,
    @JsonField(value = "Create") Create,
}
