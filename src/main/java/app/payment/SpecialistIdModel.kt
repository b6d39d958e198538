/*
 * Wraps one specialist id, which Gson writes and reads under the key userId rather than id.
 */
package app.payment

import com.google.gson.annotations.SerializedName

data class SpecialistIdModel(
    @SerializedName("userId")
    val id: String
)
