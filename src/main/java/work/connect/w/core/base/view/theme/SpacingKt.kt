/*
 * Makes one Spacing value available to composables through the composition tree.
 */
package work.connect.w.core.base.view.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import app.theme.Spacing
import androidx.compose.material.MaterialTheme

/**
 * Falls back to a fresh Spacing() when no provider sits above the caller.
 */
val LocalSpacing = compositionLocalOf { Spacing() }

val MaterialTheme.spacing: Spacing
    @Composable get() = LocalSpacing.current
