/*
 * Gson-mapped pair of an event type and a time, both nullable since either key may be missing.
 */
package app.timer.model

import com.google.gson.annotations.SerializedName as JsonField
import work.connect.w.feature.common.chats.timer.data.model.EventTypeModel

data class TimerActionModel(
    @JsonField("eventType")
    val eventType: EventTypeModel?,
    @JsonField("time")
    val time: Long?
)
