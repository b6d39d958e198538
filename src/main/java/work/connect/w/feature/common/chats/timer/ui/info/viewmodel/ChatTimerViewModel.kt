/*
 * Runs the timer widget of one chat order. It sends timer actions through a repository and
 * publishes each mapped result as an `Outcome` state. It also watches the timer history: the
 * newest entry's action is stored, and for a running or paused timer a one-shot view effect is
 * emitted. Widget clicks read that stored action to choose a start, manage or extend dialog. The
 * user's role decides which buttons are enabled. A clock string is built from `initialTime` or an
 * elapsed value, and shows nothing while loading.
 */
package work.connect.w.feature.common.chats.timer.ui.info.viewmodel

import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map
import app.dispatchers.DispatcherProvider
import app.timer2.MeldeVex
import app.timer.mapping.TimerStateMapper as TimerHistoryEntityMapper
import work.connect.w.core.base.data.util.mapToViewState
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import chat.mapper.OrderEntityMapper
import chat.mapper.TimerActionEntityMapper
import chat.mapper.TimerEventEntityMapper
import app.result.Outcome
import session.UserSessionStorage
import timer.OrderParam
import timer.TimerAction
import timer.TimerResponse
import app.meldevex.TimerActionRepository
import app.meldevex.MeldeVexProvider
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.feature.common.chats.common.ui.data.timer.TimerActionType
import work.connect.w.feature.common.chats.timer.ui.info.model.EventType

/**
 * `meldeVex` is the starting history: any entry makes the widget visible, and its last entry seeds
 * `pendingAction`. `initialTime` is in milliseconds.
 */
internal class ChatTimerViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val timerHandlerUseCase: TimerActionRepository,
    private val timerResponseEntityMapper: OrderEntityMapper,
    private val timerActionEntityMapper: TimerEventEntityMapper,
    private val orderParamEntityMapper: TimerActionEntityMapper,
    private val meldeVex: List<MeldeVex>,
    userSessionStorage: UserSessionStorage,
    private val orderParam: OrderParam,
    private val initialTime: Long,
    private val receiveMeldeVexUseCase: MeldeVexProvider,
    private val meldeVexEntityMapper: TimerHistoryEntityMapper
) : BaseViewModel(coroutineContextProvider) {

    /**
     * One-shot commands for the screen, delivered through `viewEffect`.
     */
    internal sealed class ViewEffect {
        internal object Empty : ViewEffect()

        /**
         * `time` is `initialTime` when the start dialog opens, or `startTime - twoHoursAgo` when
         * the history reports an active timer.
         */
        internal class Timer(
            val time: Long,
            val orderParam: OrderParam
        ) : ViewEffect()

        internal class Dialog(
            val hours: Int,
            val onHours: () -> Unit,
            val onMinutes: () -> Unit
        ) : ViewEffect()

        /**
         * `openIncreaseExecutionTimeDialog` builds a confirm whose callback sends an `AddPropose`
         * with the chosen hours and minutes.
         */
        internal class Confirm(
            val onConfirm: () -> Unit
        ) : ViewEffect()
    }

    /**
     * Starts as `Idle`, receives each send result, and `clearViewState` sets it back to `Idle`.
     */
    private val mutableState = MutableStateFlow<Outcome<TimerResponse>>(Outcome.Idle)
    val state = mutableState.asStateFlow()

    /**
     * Has no replay or buffer, so an effect emitted while nothing collects is lost, and `emit`
     * suspends until every collector has received it.
     */
    private val mutableViewEffect = MutableSharedFlow<ViewEffect>()
    val viewEffect = mutableViewEffect.asSharedFlow()

    private val mutableTimerVisible = MutableStateFlow(false)
    val isTimerVisible = mutableTimerVisible.asStateFlow()

    /**
     * Fixed once, when the view model is built: 2*60*60*1000 = 7,200,000 ms before that moment.
     */
    private val twoHoursAgo = Calendar.getInstance().time.time - 2 * 60 * 60 * 1000

    /**
     * Holds the last starting-history action, and `timerFlow` maps it to seconds.
     */
    private val pendingAction = MutableStateFlow<TimerActionType?>(null)

    /**
     * Set by the history collector. A null value sends a click to the start dialog.
     */
    private val currentAction = MutableStateFlow<TimerActionType?>(null)

    /**
     * Public and mutable. `continueTimer` sets it to true, and every history emission sets it to
     * false.
     */
    val isLoading = MutableStateFlow(false)

    /**
     * The single-flow `combine` passes an array, which is destructured. Only `Specialist` gives
     * true, and the value stays false until someone collects.
     */
    val isStartEnabled = combine(userSessionStorage.currentUserSessionFlow().map { it?.role }) { (role) ->
        when (role) {
            UserRoleEntity.Specialist -> true
            else -> false
        }
    }
        .stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * `Specialist` and `Customer` give true. `Guest`, any other role and a missing session give
     * false.
     */
    val isStopEnabled = combine(userSessionStorage.currentUserSessionFlow().map { it?.role }) { (role) ->
        when (role) {
            UserRoleEntity.Specialist,
            UserRoleEntity.Customer -> true
            UserRoleEntity.Guest -> false
            else -> false
        }
    }
        .stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * While this is 0, the clock shows `timerFlow`'s value.
     */
    private val elapsed = MutableStateFlow(0L)

    private val timerAction = MutableStateFlow<TimerActionType?>(null)

    val timerActionState = timerAction.asStateFlow()

    /**
     * Started, continued, paused and stopped give `initialTime` in seconds (5,400,000 ms → 5400).
     * Any other action, or null, gives 0.
     */
    private var timerFlow: Flow<Long> = combine(pendingAction) { (action) ->
        when (action) {
            TimerActionType.TimerStarted,
            TimerActionType.TimerContinued,
            TimerActionType.TimerOnPause,
            TimerActionType.TimerStopped -> initialTime / 1000
            else -> 0L
        }
    }

    /**
     * A `StateFlow` whose values are single-emission inner flows. Each change of the three inputs
     * builds a new one, and it is empty while loading.
     */
    val timer = combine(
        timerFlow,
        elapsed,
        isLoading
    ) { timerFlow, elapsed, isLoading ->
        if (isLoading) return@combine flowOf<String>()

        flow {
            val timerVal = if (elapsed == 0L) {
                timerFlow
            } else {
                elapsed
            }
            // For 5400 seconds: 5400/3600 = 1 → "01", (5400%3600)/60 = 30 → "30", 5400%60 = 0 →
            // "00", giving "01 : 30 : 00".
            emit("${(timerVal / 3600).toTimeString()} : " +
                    "${((timerVal % 3600) / 60).toTimeString()} : " +
                    (timerVal % 60).toTimeString())
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, flowOf<String>())

    /**
     * Defaults of 1 hour and 0 minutes, changed by `onHoursChanged` and `onMinutesChanged` and
     * read when the extend confirm fires.
     */
    private val hours = MutableStateFlow(1)

    private val minutes = MutableStateFlow(0)

    init {
        launch(ioContext) {
            if (meldeVex.isNotEmpty()) {
                mutableTimerVisible.emit(true)
            }
        }
        // Each of these launches its own coroutine, so neither waits for the other.
        setTimerActionType()
        receiveMeldeVex()
    }

    private fun sendTimerAction(timerAction: TimerAction, orderParam: OrderParam) = launch(ioContext) {
        val response = timerHandlerUseCase.sendTimerAction(
            timerActionEntityMapper.convert(timerAction),
            orderParamEntityMapper.convert(orderParam)
        )
        // Passes the mapper and the response to `mapToViewState` and publishes the `Outcome` it
        // returns.
        mutableState.emit(mapToViewState(timerResponseEntityMapper) { response })
    }

    // The start event is always sent without a time.
    fun startTimer(time: Long? = null, orderParam: OrderParam) =
        sendTimerAction(TimerAction(EventType.Start, null), orderParam)

    /**
     * The send runs as a separate coroutine, so loading turns on without waiting for the response.
     * It stays on until the next history emission.
     */
    fun continueTimer(time: Long?, orderParam: OrderParam) = launch(ioContext) {
        sendTimerAction(TimerAction(EventType.Continue, time), orderParam)
        isLoading.emit(true)
    }

    /**
     * Because the flow has no replay, `Empty` is just another event that collectors receive.
     */
    fun clearViewEffect() = launch(ioContext) {
        mutableViewEffect.emit(ViewEffect.Empty)
    }

    fun clearViewState() = launch(ioContext) {
        mutableState.emit(Outcome.Idle)
    }

    fun onHoursChanged(value: Int) = launch(ioContext) {
        hours.emit(value)
    }

    fun onMinutesChanged(value: Int) = launch(ioContext) {
        minutes.emit(value)
    }

    /**
     * Also called from `onResume`. An empty list emits null.
     */
    fun setTimerActionType() = launch(ioContext) {
        pendingAction.emit(meldeVex.lastOrNull()?.let {
            it.actionType
        })
    }

    /**
     * Each history emission clears loading, maps the history to its last entry, and records that
     * entry's action in both action flows.
     */
    private fun receiveMeldeVex() = launch(ioContext) {
        receiveMeldeVexUseCase.observeMeldeVex()
            .onEach { isLoading.emit(false) }
            .collect { history ->
                val lastEntry = meldeVexEntityMapper.map(history)
                val action = lastEntry.actionType
                currentAction.emit(action)
                timerAction.emit(action)
                when (action) {
                    TimerActionType.TimerStarted,
                    TimerActionType.TimerContinued,
                    TimerActionType.TimerOnPause -> {
                        // With construction at T and a start at T − 30 min, this holds and time =
                        // 7,200,000 − 1,800,000 = 5,400,000 ms. Starts older than two hours emit
                        // nothing.
                        if (lastEntry.startTime >= twoHoursAgo) {
                            mutableViewEffect.emit(ViewEffect.Timer(
                                time = lastEntry.startTime - twoHoursAgo,
                                orderParam = orderParam
                            ))
                        }
                    }
                    else -> {
                    }
                }
            }
    }

    fun onTimerWidgetClick() = launch(ioContext) {
        // Stopped goes to the extend-time confirm. Ready and null go to the start dialog, and
        // active states go to the manager dialog.
        when (currentAction.value) {
            TimerActionType.ReadyToStart -> openStartTimerDialog()
            TimerActionType.TimerOnPause,
            TimerActionType.TimerContinued,
            TimerActionType.TimerStarted -> openTimerManagerDialog()
            TimerActionType.TimerStopped -> openIncreaseExecutionTimeDialog()
            null -> openStartTimerDialog()
        }
    }

    private fun openStartTimerDialog() = launch(ioContext) {
        mutableViewEffect.emit(ViewEffect.Timer(initialTime, orderParam))
    }

    private fun openTimerManagerDialog() = launch(ioContext) {
        // The dialog always gets `hours` = 1, whatever the `hours` field holds.
        mutableViewEffect.emit(ViewEffect.Dialog(
            hours = 1,
            onHours = {},
            onMinutes = {
                hours.value
            }
        ))
    }

    private fun openIncreaseExecutionTimeDialog() = launch(ioContext) {
        mutableViewEffect.emit(ViewEffect.Confirm {
            // For 1 h 30 min: (1*60 + 30) * 60,000 = 5,400,000 ms.
            sendTimerAction(TimerAction(EventType.AddPropose, (hours.value * 60L + minutes.value) * 60_000L), orderParam)
        })
    }

    // The names the timer widget reads: the request state, who may use the bar (specialists and
    // customers), the action label, whether the bar shows its label, and its click / resume hooks.
    val viewState = state
    val enabledListener = isStopEnabled
    val secondLabelAction = timerActionState
    val isExtendedFormat = isTimerVisible
    fun onClick() = onTimerWidgetClick()
    /**
     * A `MutableStateFlow` ignores a value equal to its current one, so `timerFlow` only
     * recomputes when the last entry's action differs.
     */
    fun onResume() = setTimerActionType()
}

/**
 * Pads one-character values only: 5 → "05", 12 → "12", 100 → "100". A value like -5 has two
 * characters, so it is left unpadded.
 */
private fun Long.toTimeString(): String {
    return this.toString().let {
        if (it.count() == 1) "0${it}"
        else it
    }
}
