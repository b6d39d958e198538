/*
 * Gson-mapped wrapper whose nullable "assets" object holds the default avatar lists.
 */
package avatar2

import com.google.gson.annotations.SerializedName

data class AvatarAssetsModel(
    @SerializedName(value = "assets")
    val assets: UserAvatarModel? = null
)
