package work.connect.w.feature.common.common_ui.widget.number.picker

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Picks a whole number within range: the value sits between an up and a down arrow, each moving it
 * one step, never past the range's ends. Every change is written to state and reported through
 * onStateChanged.
 */
@Composable
fun NumberPicker(
    state: MutableState<Int?>,
    modifier: Modifier = Modifier,
    range: IntRange,
    onStateChanged: (Int) -> Unit = {}
) {
    // A null state shows range.first but is not written back until an arrow is used. For example,
    // range 1..5 shows 1, and one tap up writes 2.
    val value = state.value ?: range.first
    fun change(to: Int) {
        // Values outside the range are ignored and never reported.
        if (to in range) {
            state.value = to
            onStateChanged(to)
        }
    }
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Disabled at the top end. For range 1..5 at 5, only the down arrow works.
        IconButton(onClick = { change(value + 1) }, enabled = value < range.last) {
            Icon(Icons.Filled.KeyboardArrowUp, contentDescription = null)
        }
        Text(text = value.toString(), style = MaterialTheme.typography.h3)
        IconButton(onClick = { change(value - 1) }, enabled = value > range.first) {
            Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null)
        }
    }
}
