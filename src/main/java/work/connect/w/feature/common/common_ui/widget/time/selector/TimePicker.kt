/*
 * Shows a number picker for one time unit next to its localized label, keeping the picked value in
 * state local to this composable and reporting each change to the caller. The picker sits at the
 * start edge of the box and the label at its end edge.
 */
package work.connect.w.feature.common.common_ui.widget.time.selector

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import work.connect.w.feature.common.common_ui.widget.number.picker.NumberPicker

@Composable
fun showTimePicker(
    titleRes: Int,
    initialValue: Int,
    timeRange: IntRange,
    onValueChanged: (Int) -> Unit
) {
    // This is remembered without keys, so it takes its value from initialValue only on first
    // composition. A later, different initialValue does not reset what the picker shows.
    val timeValue: MutableState<Int?> = remember {
        mutableStateOf(initialValue)
    }
    Box(
        modifier = Modifier
    ) {
        // The picker both reads and writes timeValue, and each new value is forwarded to
        // onValueChanged as is.
        NumberPicker(
            state = timeValue,
            modifier = Modifier.align(Alignment.CenterStart),
            range = timeRange,
            onStateChanged = { onValueChanged(it) }
        )
        Spacer(modifier = Modifier.width(50.dp))
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.align(Alignment.CenterEnd),
            color = ColorPalette.paletteColor14,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.h6
        )

    }
}
