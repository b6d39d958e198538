/*
 * Gson model with a single optional message, which is null by default.
 */
package app.notification.model

import com.google.gson.annotations.SerializedName as JsonField

data class UpdateNotificationModel(
    @JsonField("message")
    val message: String? = null,
)
