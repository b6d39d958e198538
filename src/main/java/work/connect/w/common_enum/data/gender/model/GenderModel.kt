/*
 * Gender values for Gson, where the wire names MALE and FEMALE map to the constants Male and
 * Female.
 */
package work.connect.w.common_enum.data.gender.model

import com.google.gson.annotations.SerializedName

enum class GenderModel {
    @SerializedName("MALE")
    Male,
    @SerializedName("FEMALE")
    Female,
    @SerializedName("PREFER_NOT_TO_TELL")
    PREFER_NOT_TO_TELL,
}
