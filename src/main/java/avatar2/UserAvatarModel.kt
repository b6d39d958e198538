/*
 * Gson-mapped object whose "default_avatars" key carries the female and male avatar lists.
 */
package avatar2

import com.google.gson.annotations.SerializedName

data class UserAvatarModel(
    @SerializedName(value = "default_avatars")
    val avatars: DefaultAvatarModel? = null
)
