/*
 * Shows a chat's running timer as a collapsible, clickable bar and turns the timer view model's
 * effects into dialogs. The stateful ChatTimerWidget gets ChatTimerViewModel from Koin, collects
 * its flows, shows errors and passes plain values to the stateless overload. That overload draws
 * the bar and hands the text and labels to ChatTimerWidgetContent. HandleViewEffect renders the
 * current view effect as a dialog whose buttons call back into the same view model, and the view
 * model is refreshed on every ON_START.
 */
package work.connect.w.feature.common.chats.timer.ui.info

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.Lifecycle
import app.timer2.MeldeVex
import kotlinx.coroutines.flow.Flow
import timer.OrderParam
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.theme.ColorPalette.paletteColor15 as labelSecondaryContentColorEnabled
import app.theme.ColorPalette.paletteColor11 as selectedBackgroundColor
import work.connect.w.R
import work.connect.w.core.base.util.extenstions.formatDuration
import work.connect.w.feature.common.chats.common.ui.data.timer.TimerActionType
import work.connect.w.feature.common.chats.timer.ui.info.dialogs.IncreaseExecutionTimeDialog
import work.connect.w.feature.common.chats.timer.ui.info.dialogs.StartTimerDialog
import work.connect.w.feature.common.chats.timer.ui.info.dialogs.TimerManagerDialog
import work.connect.w.feature.common.chats.timer.ui.info.viewmodel.ChatTimerViewModel
import work.connect.w.feature.common.common_ui.util.actionOnLifecycleEvent
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialog
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent

/**
 * Stateful entry point; the three arguments go to the view model's Koin definition in this order:
 * meldeVex, orderParam, timeMillis.
 */
@Composable
fun ChatTimerWidget(
    showBar: Boolean,
    timeMillis: Long,
    meldeVex: List<MeldeVex>,
    orderParam: OrderParam,
) {
    // koinViewModel reuses an existing instance for the same owner, so these parameters only take
    // effect when the view model is first created.
    val viewModel: ChatTimerViewModel = koinViewModel(
        parameters = { parametersOf(meldeVex, orderParam, timeMillis) },
    )

    // Each collectAsState read recomposes this function whenever the matching flow emits.
    val viewState by viewModel.viewState.collectAsState()
    val enabledListener by viewModel.enabledListener.collectAsState()
    val secondLabelAction by viewModel.secondLabelAction.collectAsState()
    val isExtendedFormat by viewModel.isExtendedFormat.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    // The view model exposes the current timer flow, which is collected in turn
    val formattedTimer by viewModel.timer.collectAsState().value
        .collectAsState(initial = "")

    // Rendered on every recomposition, so a dialog stays up until the view model clears or
    // replaces the effect.
    HandleViewEffect(viewModel.viewEffect, viewModel, formattedTimer)

    AnimatedViewStateContent(
        viewState = viewState,
        // Only the error dialog shows from here: the default fillMaxSize would take the chat column's height.
        modifier = Modifier,
        errorContent = { message ->
            ErrorDialog(
                error = message,
                onDismissClick = { viewModel.clearViewState() },
            )
        },
        content = {},
    )

    // Loading forces the bar on even when showBar is false. For example, showBar false and
    // isLoading true passes true. The bar can still stay hidden while the timer text is empty. An
    // empty meldeVex list gives a null action type.
    ChatTimerWidget(
        isLoading || showBar,
        formattedTimer,
        enabledListener,
        meldeVex.firstOrNull()?.actionType,
        secondLabelAction,
        isExtendedFormat,
        onClick = { viewModel.onClick() },
    )

    // Only ON_START calls onResume, so every return to the foreground refreshes the view model;
    // other lifecycle events are ignored.
    actionOnLifecycleEvent { event ->
        when (event) {
            Lifecycle.Event.ON_START -> viewModel.onResume()
            else -> {}
        }
    }
}

/**
 * Stateless overload that takes ready values, so it can be previewed or reused without a view
 * model.
 */
@Composable
fun ChatTimerWidget(
    showBar: Boolean,
    timer: String,
    enabledListener: Boolean,
    actionType: TimerActionType?,
    secondLabelAction: TimerActionType?,
    isExtendedFormat: Boolean,
    onClick: () -> Unit,
) {
    // Both conditions are needed, so the initial empty timer text keeps the bar collapsed until
    // the first formatted value arrives.
    AnimatedVisibility(
        visible = showBar && timer.isNotEmpty(),
        enter = expandVertically(),
        exit = shrinkVertically(),
    ) {
        // When enabledListener is false the clickable is disabled and taps do nothing, but the bar
        // is still drawn.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.timer_widget_height))
                .background(selectedBackgroundColor)
                .clickable(
                    enabled = enabledListener,
                    onClick = onClick,
                ),
            contentAlignment = Alignment.Center,
        ) {
            ChatTimerWidgetContent(
                timer,
                actionType,
                secondLabelAction,
                isExtendedFormat,
            )

            // Declared after the content, so it is drawn over the bottom edge of the bar.
            ToolbarDivider(
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
    }
}

@Composable
internal fun HandleViewEffect(
    viewEffect: Flow<ChatTimerViewModel.ViewEffect>,
    viewModel: ChatTimerViewModel,
    timerTime: String,
) {
    // Empty as the initial value means no dialog is shown before the first emitted effect.
    val effect by viewEffect.collectAsState(
        ChatTimerViewModel.ViewEffect.Empty,
    )

    // Confirm and Dialog both open IncreaseExecutionTimeDialog and differ only in what proposing
    // does; Empty and any other effect show nothing.
    when (val effect = effect) {
        is ChatTimerViewModel.ViewEffect.Confirm -> {
            // Keyed on the effect so a new Confirm effect gets a fresh lambda bound to its own
            // onConfirm.
            val onConfirmClick = remember(effect) {
                { effect.onConfirm() }
            }
            // Hour and minute edits go straight to the view model as they change; closing clears
            // the effect, which dismisses the dialog.
            IncreaseExecutionTimeDialog(
                hoursChanged = { viewModel.onHoursChanged(it) },
                minutesChanged = { viewModel.onMinutesChanged(it) },
                proposeAdditionalTime = onConfirmClick,
                onCloseDialog = { viewModel.clearViewEffect() },
            )
        }
        is ChatTimerViewModel.ViewEffect.Timer -> {
            // The duration is shown with a two-field, zero-padded "%02d:%02d" pattern. Confirming
            // starts the timer with the time and orderParam carried by the effect, then clears the
            // effect so the dialog closes.
            StartTimerDialog(
                time = formatDuration(effect.time, "%02d:%02d"),
                onCloseDialog = { viewModel.clearViewEffect() },
                startTimer = {
                    viewModel.startTimer(effect.time, effect.orderParam)
                    viewModel.clearViewEffect()
                },
            )
        }
        is ChatTimerViewModel.ViewEffect.Dialog -> {
            // Proposing calls onHours before onMinutes and does not clear the effect here.
            IncreaseExecutionTimeDialog(
                hoursChanged = { viewModel.onHoursChanged(it) },
                minutesChanged = { viewModel.onMinutesChanged(it) },
                proposeAdditionalTime = { effect.onHours(); effect.onMinutes() },
                onCloseDialog = { viewModel.clearViewEffect() },
            )
        }
        else -> {}
    }
}

/**
 * The BoxScope receiver is needed so the row can align itself inside the bar's Box.
 */
@Composable
fun BoxScope.ChatTimerWidgetContent(
    text: String,
    actionType: TimerActionType?,
    secondLabelAction: TimerActionType?,
    showRightLabel: Boolean,
) {
    // Pinned to the start edge and centred vertically; spacing between icon, time and label comes
    // from a dimension resource.
    Row(
        modifier = Modifier.align(Alignment.CenterStart),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.icon_time_horizontal_spacing)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Decorative icon, so it has no content description.
        Icon(
            painter = painterResource(R.drawable.timer),
            contentDescription = null,
            tint = MaterialTheme.colors.onSurface,
        )
        Text(
            text = text,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body2,
        )

        // The right label appears only in extended format, where showRightLabel comes from
        // isExtendedFormat.
        if (showRightLabel) {
            // A non-null secondLabelAction wins over actionType. For example, second = null and
            // actionType = A shows A's title, while second = B shows B's title whatever actionType
            // is.
            when (secondLabelAction) {
                null -> {
                    if (actionType != null) {
                        // A null title gives an empty label, which still takes a slot in the row's
                        // spacing.
                        val rightLabel = actionType.title?.let { stringResource(it) } ?: ""

                        Text(
                            text = rightLabel,
                            color = labelSecondaryContentColorEnabled,
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.body2,
                        )
                    }
                }
                else -> {
                    // Same title lookup as above, with the same empty text when the title is null.
                    val rightLabel = secondLabelAction.title?.let { stringResource(it) } ?: ""

                    Text(
                        text = rightLabel,
                        color = labelSecondaryContentColorEnabled,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.body2,
                    )
                }
            }
        }
    }
}
