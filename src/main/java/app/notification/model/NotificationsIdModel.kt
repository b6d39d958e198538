/*
 * Gson body carrying notification ids under the JSON key notificationsIds.
 */
package app.notification.model

import com.google.gson.annotations.SerializedName

data class NotificationsIdModel(
    @SerializedName("notificationsIds") val notificationsIds: List<String>
)
