/*
 * Pads a modifier by the status bars' inset with applyTop set; it reads LocalWindowInsets and
 * remembers the padding, so it works only inside composition.
 */
package work.connect.w.feature.common.chats.chat.ui.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

internal val StatusBarsPaddingModifier: @Composable Modifier.() -> Modifier = {
    padding(
        rememberInsetsPaddingValues(
            LocalWindowInsets.current.statusBars,
            applyTop = true
        )
    )
}
