/*
 * Holds timer state parsed by Gson. Each field is bound to its JSON key, is nullable and mutable,
 * and defaults to null, so any key missing from the input stays null after parsing.
 */
package app.timer

import com.google.gson.annotations.SerializedName as JsonField
import work.connect.w.feature.common.chats.common.data.model.timer.TimerActionTypeModel

data class MeldeVexModel(
    @JsonField("actionType") var actionType: TimerActionTypeModel? = null,
    @JsonField("endDate") var endDate: String? = null,
    @JsonField("pauseDate") var pauseDate: String? = null,
    @JsonField("startDate") var startDate: String? = null,
    @JsonField("totalExecutionTime") var totalExecutionTime: Long? = null,
    @JsonField("addedTime") var addedTime: Long? = null,
)
