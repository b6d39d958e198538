/*
 * Gson-mapped lists of strings under the "female" and "male" keys, each null when the key is
 * absent.
 */
package avatar2

import com.google.gson.annotations.SerializedName

data class DefaultAvatarModel(
    @SerializedName(value = "female")
    val female: List<String>? = null,
    @SerializedName(value = "male")
    val male: List<String>? = null,
)
