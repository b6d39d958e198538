/*
 * Holds composable lambdas as single shared values: a loading spinner meant for an
 * animated-visibility block and two preview renderings of ButtonWithText.
 */
package work.connect.w.feature.common.common_ui.widget.button

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shared composable content used by ButtonWithText and its previews.
object ComposableSingletonsButtonWithText {
    /**
     * Declared as an AnimatedVisibilityScope extension, so it can only be invoked inside an
     * AnimatedVisibility content block; the spinner is 34dp and drawn in onPrimary.
     */
    val loadingIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.size(34.dp),
            color = MaterialTheme.colors.onPrimary
        )
    }
    /**
     * Both previews pass identical arguments except enabled, so comparing them shows only how
     * ButtonWithText changes when disabled.
     */
    val enabledPreview: @Composable () -> Unit = {
        ButtonWithText("Some text",
            modifier = Modifier.fillMaxWidth(),
            onClick = {},
            enabled = true,
            backgroundColor = MaterialTheme.colors.primary,
            contentColor = MaterialTheme.colors.onPrimary)
    }
    val disabledPreview: @Composable () -> Unit = {
        ButtonWithText("Some text",
            modifier = Modifier.fillMaxWidth(),
            onClick = {},
            enabled = false,
            backgroundColor = MaterialTheme.colors.primary,
            contentColor = MaterialTheme.colors.onPrimary)
    }
}
