/*
 * Holds one notification as parsed by Gson, with each property bound to a JSON key through
 * SerializedName, so a Kotlin property can be renamed without changing the wire format.
 */
package notification

import com.google.gson.annotations.SerializedName
import work.connect.w.feature.common.notifications.common.data.model.NotificationNameModel
import work.connect.w.feature.common.notifications.common.data.model.NotificationTypeModel

/**
 * Only id is declared non-nullable, and every property is a var, so a parsed item can be changed
 * in place.
 */
data class NotificationItemModel(
    @SerializedName("_id")
    var id: String,
    @SerializedName("name")
    var name: NotificationNameModel?,
    @SerializedName("recipientId")
    var recipientId: String?,
    @SerializedName("isRead")
    var isRead: Boolean?,
    @SerializedName("type")
    var type: NotificationTypeModel?,
    @SerializedName("message")
    var message: NotificationTextModel?,
    @SerializedName("createdAt")
    var createdAt: String?,
    @SerializedName("updatedAt")
    var updatedAt: String?,
    @SerializedName("referrerTo")
    var referrerTo: String?
)
