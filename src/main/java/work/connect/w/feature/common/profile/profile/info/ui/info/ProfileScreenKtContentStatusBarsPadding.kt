package work.connect.w.feature.common.profile.profile.info.ui.info

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

/**
 * Composed modifier that pads the content by the status bar insets.
 */
internal val ContentStatusBarsPadding: @Composable (Modifier) -> Modifier = {
    it.padding(
        rememberInsetsPaddingValues(
            insets = LocalWindowInsets.current.statusBars,
            applyStart = false,
            applyTop = true,
            applyEnd = false,
            applyBottom = false,
            additionalTop = 0.dp,
            additionalEnd = 0.dp,
            additionalBottom = 0.dp,
            additionalStart = 0.dp
        )
    )
}
