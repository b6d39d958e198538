/*
 * Draws a full-width top bar, padded clear of the system bars, holding a back button at its start
 * edge that forwards taps to onBackClick.
 */
package work.connect.w.feature.common.payment.ui.view.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.systemBarsPadding
import work.connect.w.feature.common.common_ui.widget.BackButton

@Composable
internal fun Header(modifier: Modifier = Modifier, onBackClick: () -> Unit) {
    // The button's own CenterStart alignment overrides the box's TopStart default, so it sits
    // vertically centred.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        BackButton(
            modifier = Modifier.align(Alignment.CenterStart),
            onClick = onBackClick
        )
    }
}
