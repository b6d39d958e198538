/*
 * Shows a full-screen dialog for editing weekly working hours, one row per schedule entry with a
 * checkbox and two time fields. ScheduleDialog gets a ScheduleScreenViewModel from Koin and loads
 * the old schedule into it once, when the dialog opens. ScheduleItem and TimeField receive that
 * same view model and call it for every change. A checked day's time field opens TimePickerDialog,
 * whose hour picker writes into viewModel.selectedHour; its save button then calls
 * onTimeFromChanged or onTimeToChanged for that entry. The toolbar's check button closes the
 * dialog and passes the view model's selectedSchedules to scheduleChanged.
 */
package work.connect.w.feature.role.specialist.service_settings.ui.view

import android.os.Build
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import org.koin.androidx.compose.koinViewModel
import app.schedule.Schedule
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.role.specialist.service_settings.ui.view.viewmodel.ScheduleScreenViewModel
import work.connect.w.core.base.view.theme.spacing
import app.theme.ColorPalette

/**
 * Draws one ScheduleItem per entry of the view model's schedules, in the order the list holds
 * them.
 */
@Composable
fun ScheduleContent(viewModel: ScheduleScreenViewModel) {
    // collectAsState recomposes this column on each emission of schedules, and value is read again
    // on every recomposition.
    val schedules = viewModel.schedules.collectAsState().value
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Inside the row callback, it is the forEach element, because the trailing lambda takes no
        // parameter; toggling a checkbox therefore selects the schedule of that row.
        schedules.forEach {
            ScheduleItem(viewModel, it) {
                viewModel.selectSchedule(it)
            }
        }
    }
}

@Composable
fun ScheduleDialog(
    oldSchedule: List<Schedule>,
    closeDialog: () -> Unit,
    scheduleChanged: (List<Schedule>) -> Unit
) {
    // The view model comes from Koin's view model store, so it can outlive one showing of the
    // dialog; the effect below resets it on each opening.
    val viewModel: ScheduleScreenViewModel = koinViewModel()
    // LaunchedEffect runs once when the dialog enters the composition, so the selection is
    // cleared and the old schedule loaded into the view model only when the dialog opens.
    LaunchedEffect(Unit) {
        viewModel.clearSelectedSchedule()
        viewModel.setOldSchedule(oldSchedule)
    }
    // Only selectedSchedules is returned to the caller on save; the rows themselves are drawn from
    // schedules.
    val schedulesState = viewModel.selectedSchedules.collectAsState()

    // The empty onDismissRequest means back presses and taps outside do nothing, so the dialog
    // closes only through the toolbar. usePlatformDefaultWidth = false lets it take the full width
    // instead of the platform's dialog width.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // The Scaffold puts the back-and-save toolbar above the rows and paints its background
        // with the toolbar's colour.
        Scaffold(
            topBar = { Toolbar(closeDialog) {
                // The dialog is closed before the callback, and the callback receives the value of
                // selectedSchedules read at the moment of the tap.
                closeDialog.invoke()
                scheduleChanged(schedulesState.value)
            } },
            backgroundColor = ColorPalette.paletteBlue
        ) {
           ScheduleContent(viewModel)
        }
    }
}

@Composable
@NonSkippableComposable // recomposes with the parent: the view model ticks the same Schedule objects
fun ScheduleItem(viewModel: ScheduleScreenViewModel, schedule: Schedule, onSelectSchedule: () -> Unit) {
    // A row holds a checkbox, the day name and the start and end time fields; the name and both
    // fields each take an equal weighted share of the width.
    Row(
        modifier = Modifier.padding(MaterialTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
    ) {
        // The box shows schedule.checked and ignores the new value the Checkbox reports, so
        // ticking or unticking is left entirely to the callback and the view model.
        Checkbox(
            checked = schedule.checked,
            onCheckedChange = {
                onSelectSchedule()
            },
            colors = CheckboxDefaults.colors(checkedColor = ColorPalette.paletteColor07)
        )
        Text(
            text = stringResource(schedule.day.title),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.subtitle2
        )
        // Only the first working-hour range is shown and edited, so each schedule needs at least
        // one entry in workingHour; an empty list throws IndexOutOfBoundsException here.
        TimeField(viewModel, schedule,
            Modifier.weight(1f),
            schedule.workingHour[0].timeFrom,
            onClick = {
                viewModel.onTimeFromChanged(schedule)
            })
        TimeField(viewModel, schedule,
            Modifier.weight(1f),
            schedule.workingHour[0].timeTo,
            onClick = {
                viewModel.onTimeToChanged(schedule)

            })
    }
}

@Composable
@NonSkippableComposable // recomposes with the parent: the view model ticks the same Schedule objects
fun TimeField(model: ScheduleScreenViewModel, schedule: Schedule, modifier: Modifier, text: String, onClick: () -> Unit) {
    // Each time field keeps its own open flag, so at most one picker per field, and the flag
    // resets if the field leaves the composition.
    val showDialog = remember { mutableStateOf(false) }
    if (showDialog.value) {
        // The field's onClick is passed on as the picker's save action, so it runs only when the
        // user taps save, not when the card is tapped.
        TimePickerDialog(
            model,
            onCloseDialog = { showDialog.value = false }
        ) { onClick() }
    }

    Card(
        modifier = modifier.clip(MaterialTheme.shapes.medium).clickable {
            // only a checked day opens the time picker
            showDialog.value = schedule.checked
        },
        shape = MaterialTheme.shapes.medium,
        backgroundColor = MaterialTheme.colors.background,
        border = BorderStroke(1.dp, ColorPalette.paletteColor13),
        elevation = 0.dp
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                modifier = Modifier.padding(MaterialTheme.spacing.small).weight(1f),
                style = MaterialTheme.typography.subtitle2
            )
            // The arrow icon only decorates; the whole card is the click target.
            Icon(
                painter = painterResource(id = R.drawable.ic_fill_arrow),
                contentDescription = stringResource(id = R.string.edit_order),
                tint = ColorPalette.paletteColor18
            )
        }
    }
}

@Composable
fun TimePickerDialog(viewModel: ScheduleScreenViewModel, onCloseDialog: () -> Unit, onSafeTimeClick: () -> Unit) {
    // a newly opened picker shows 0, so the stored hour starts from the same value
    LaunchedEffect(Unit) {
        viewModel.selectedHour.value = 0
    }
    // Dismissing by back press or an outside tap only closes the picker; the save callback does
    // not run, so the entry keeps its time.
    Dialog(
        onDismissRequest = onCloseDialog
    ) {
        Box(
            modifier = Modifier
                .clip(MaterialTheme.shapes.medium)
                .fillMaxWidth()
                .background(MaterialTheme.colors.surface)
                .padding(MaterialTheme.spacing.medium),
            contentAlignment = Alignment.TopStart
        ) {
            IconButton(
                onClick = onCloseDialog,
                modifier = Modifier.size(dimensionResource(id = R.dimen.ic_close_size)).align(Alignment.TopEnd)
            ) {
                Icon(painter = painterResource(id = R.drawable.close_cross), contentDescription = null)
            }
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = stringResource(id = R.string.set_time_of_work), modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
                // Each scroll of the picker overwrites selectedHour, so after several scrolls only
                // the last hour is kept.
                TimePicker(Modifier.align(Alignment.CenterHorizontally), { hour -> viewModel.selectedHour.value = hour })
                // The save callback runs before the dialog closes, while selectedHour still holds
                // the hour last picked.
                ButtonWithText(
                    text = stringResource(id = R.string.save),
                    enabled = true,
                    onClick = {
                        onSafeTimeClick()
                        onCloseDialog()
                    }
                )
            }

        }
    }
}


/**
 * Wraps the platform NumberPicker inside Compose and reports every hour the user scrolls to, from
 * 0 to 23.
 */
@Composable
fun TimePicker(modifier: Modifier, onValueChanged: (Int) -> Unit) {
    // The factory runs once per placement of the view, so onValueChanged is captured from the
    // first composition; there is no update block, so later lambdas are never used.
    AndroidView(
        factory = { context ->
            val view =
                LayoutInflater.from(context).inflate(R.layout.time_picker, null)
            val linearLayout = view.findViewById<LinearLayout>(R.id.linear_layout)!!
            val numberPicker = view.findViewById<NumberPicker>(R.id.hour_number_picker)!!
            if (Build.VERSION.SDK_INT >= 29){
                // NumberPicker.setTextColor exists only from API 29, so older devices keep the
                // theme's text colour.
                numberPicker.textColor = Color.Black.toArgb()
            }
            numberPicker.minValue = 0
            numberPicker.maxValue = 23
            numberPicker.setOnValueChangedListener { _, _, new ->
                onValueChanged(new)
            }
            linearLayout
        },
        modifier = modifier
    )
}

@Composable
fun Toolbar(onBackClick: () -> Unit, onSaveClick: () -> Unit) {
    // The leading back button and the trailing check button call the two callbacks unchanged; the
    // check button is always enabled.
    SimpleToolBar(
        title = stringResource(id = R.string.schedule_of_work),
        leadingContent = { _, modifier -> BackButton(modifier = modifier, onClick = onBackClick) },
        trailingContent = { _, modifier ->
            TextButton(
                onClick = onSaveClick,
                modifier = modifier,
                enabled = true,
                colors = ButtonDefaults.textButtonColors(disabledContentColor = MaterialTheme.colors.onBackground)
            ) {
                Icon(painter = painterResource(id = R.drawable.ic_correct), contentDescription = null)
            }
        },
        backgroundColor = ColorPalette.paletteBlue,
        contentColor = MaterialTheme.colors.error
    )
}
