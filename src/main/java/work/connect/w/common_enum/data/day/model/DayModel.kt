/*
 * Days of the week read and written by Gson, where each constant's JSON string is exactly its own
 * name.
 */
package work.connect.w.common_enum.data.day.model

import com.google.gson.annotations.SerializedName

enum class DayModel {
    @SerializedName("MONDAY")
    MONDAY,

    @SerializedName("TUESDAY")
    TUESDAY,

    @SerializedName("WEDNESDAY")
    WEDNESDAY,

    @SerializedName("THURSDAY")
    THURSDAY,

    @SerializedName("FRIDAY")
    FRIDAY,

    @SerializedName("SATURDAY")
    SATURDAY,

    @SerializedName("SUNDAY")
    SUNDAY
}
