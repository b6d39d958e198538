/*
 * Gson model pairing a chat's _id with its question id; both may be null.
 */
package app.support4

import com.google.gson.annotations.SerializedName as JsonField

data class ChatIdModel(
    @JsonField("_id") val id: String?,
    @JsonField("questionId") val questionId: String?,
)
