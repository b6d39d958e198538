/*
 * Lays out an hours picker and a minutes picker side by side over a translucent highlight band
 * centered in the same box. Each picker keeps its own remembered value and reports changes through
 * its own callback. The parameters serve only as starting values and as the upper bounds of the
 * two ranges.
 */
package work.connect.w.feature.common.common_ui.widget.time.selector

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import androidx.compose.material.MaterialTheme
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.R

/**
 * With the defaults, hours run from 1 to 336 and minutes from 0 to 59, starting at 1 hour 0
 * minutes. Because the hour range starts at 1, zero hours can never be picked.
 */
@Composable
fun ColumnScope.showTimeSelector(
    executionHours: Int = 1,
    executionMinutes: Int = 0,
    maxExecutionHours: Int = 336,
    maxExecutionMinutes: Int = 59,
    executionHoursChanged: (Int) -> Unit,
    executionMinutesChanged: (Int) -> Unit,
) {
    Box {
        // Highlighted band behind the selected values
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .height(MaterialTheme.spacing.large)
                .padding(MaterialTheme.spacing.small)
                .background(
                    ColorPalette.paletteColor13.copy(
                        alpha = 0.5f
                    )
                )
        )
        // The Row is composed after the band, so it draws on top of it. The Row is aligned to the
        // top center while the band is centered vertically.
        Row(
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
        ) {
            showTimePicker(
                titleRes = R.string.hours,
                initialValue = executionHours,
                timeRange = 1..maxExecutionHours,
                onValueChanged = { executionHoursChanged(it) }
            )
            Spacer(modifier = Modifier.width(MaterialTheme.spacing.small))
            // A maxExecutionMinutes below 0 gives an empty range here, and a maxExecutionHours
            // below 1 does the same for hours.
            showTimePicker(
                titleRes = R.string.minutes,
                initialValue = executionMinutes,
                timeRange = 0..maxExecutionMinutes,
                onValueChanged = { executionMinutesChanged(it) }
            )
        }
    }
}
