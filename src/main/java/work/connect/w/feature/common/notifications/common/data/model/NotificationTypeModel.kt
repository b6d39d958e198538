/*
 * Notification types as Gson reads them, with each serialized string equal to the constant's name.
 */
package work.connect.w.feature.common.notifications.common.data.model

import com.google.gson.annotations.SerializedName

enum class NotificationTypeModel {
    @SerializedName(value = "Information") Information,
    @SerializedName(value = "Declined") Declined,
    @SerializedName(value = "Create") Create,
}
