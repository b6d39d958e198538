/*
 * Exposes Accompanist's imePadding under its own name, which pads content clear of the on-screen
 * keyboard.
 */
package work.connect.w.feature.common.auth.signin.view

import androidx.compose.ui.Modifier
import com.google.accompanist.insets.imePadding

public fun Modifier.imePaddingModifier() : Modifier = imePadding()
