package app.age

import com.google.gson.annotations.SerializedName

/**
 * The preferred age range of a specialist as the backend sends it ("preferredYears").
 */
data class AgeRange(
    @SerializedName("from") val from: Int = 0,
    @SerializedName("to") val to: Int = 0,
)
