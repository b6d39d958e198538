package modifiers

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The background of the app's dialogs: the theme's surface colour drawn behind the given modifier
 * chain (clip it first for rounded corners).
 */
@Composable
fun MaterialTheme.dialogSurface(modifier: Modifier): Modifier =
    modifier.background(colors.surface)
