/*
 * Shows a centered circular progress spinner that fades in and out; FullScreenLoader wraps
 * AnimatedLoader, making it fill the available space with the theme background so the spinner
 * covers whatever lies beneath.
 */
package work.connect.w.feature.common.common_ui.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun AnimatedLoader(
    visible: Boolean,
    modifier: Modifier = Modifier
) {
    // Enter and exit both use the same 500 ms tween with LinearOutSlowInEasing; once the fade-out
    // ends, the spinner leaves composition.
    AnimatedVisibility(
        visible = visible, modifier = modifier, enter = fadeIn(animationSpec = tween(500, easing = LinearOutSlowInEasing)), exit = fadeOut(
            tween(500, easing = LinearOutSlowInEasing)
        )
    ) {
        // The caller's modifier is applied here as well as on AnimatedVisibility, so the Box also
        // gets any size and background passed in.
        Box (modifier = modifier, contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }

    }
}

@Composable
fun FullScreenLoader(
    visible: Boolean, modifier: Modifier = Modifier
) {
    AnimatedLoader(
        visible = visible,
        modifier = modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colors.background)
    )
}
