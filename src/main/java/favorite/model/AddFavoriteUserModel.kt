/*
 * Gson request body carrying a user id and the addOrRemove flag.
 */
package favorite.model

import com.google.gson.annotations.SerializedName as JsonField

data class AddFavoriteUserModel(
    @JsonField("userId")
    val userId: String,
    @JsonField("addOrRemove")
    val addOrRemove: Boolean
)
