/*
 * Timer event kinds; each SerializedName pins the Gson JSON string, so renaming a constant in code
 * leaves its wire value unchanged.
 */
package work.connect.w.feature.common.chats.timer.data.model

import com.google.gson.annotations.SerializedName

enum class EventTypeModel {
    @SerializedName("START")
    START,

    @SerializedName("STOP")
    STOP,

    @SerializedName("CONTINUE")
    CONTINUE,

    @SerializedName("PAUSE")
    PAUSE,

    @SerializedName("ADD_PROPOSE")
    ADD_PROPOSE,

    @SerializedName("ADD_APPROVE")
    ADD_APPROVE,

    @SerializedName("ADD_REFUSE")
    ADD_REFUSE
}
