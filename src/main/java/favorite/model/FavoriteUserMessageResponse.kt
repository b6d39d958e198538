/*
 * Gson wrapper holding one mutable message string under key message.
 */
package favorite.model

import com.google.gson.annotations.SerializedName as JsonField

data class FavoriteUserMessageResponse(
    @JsonField("message")
    var message: String
)
