/*
 * Gson model for a list of notifications, read from the JSON field items.
 */
package app.notification.model

import com.google.gson.annotations.SerializedName as JsonField
import notification.NotificationItemModel

data class NotificationListModel(
    @JsonField("items") var items: List<NotificationItemModel>
)
