package oauth

import com.google.gson.annotations.SerializedName

/**
 * What a user signed in by OAuth still has to fill in.
 */
data class InfoToUpdateModel(
    @SerializedName("city") val city: String? = null,
)
