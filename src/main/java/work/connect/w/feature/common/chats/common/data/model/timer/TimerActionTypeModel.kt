/*
 * Lists the timer event kinds that Gson maps by their camel-case names. ReadyToStart shares its
 * serialized name with an ActionTypeModel constant.
 */
package work.connect.w.feature.common.chats.common.data.model.timer

import com.google.gson.annotations.SerializedName as JsonField

enum class TimerActionTypeModel {

    @JsonField("timerStarted") TimerStarted,
    @JsonField("timerOnPause") TimerOnPause,
    @JsonField("timerContinued") TimerContinued,
    @JsonField("timerStopped") TimerStopped,
    @JsonField("readyToStart") ReadyToStart
}
