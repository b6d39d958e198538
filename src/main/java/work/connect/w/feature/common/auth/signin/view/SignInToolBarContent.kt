/*
 * Produces a BoxScope toolbar slot whose only element is a back button that calls onBack.
 */
package work.connect.w.feature.common.auth.signin.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.graphics.Color
import work.connect.w.feature.common.common_ui.widget.BackButton

/**
 * The Color and Modifier arguments are ignored, so background color and status-bar modifier have
 * no effect through this slot.
 */
public fun signInToolBarContent(onBack: () -> Unit) : @Composable BoxScope.(Color, Modifier) -> Unit = { backgroundColorHolder : Color, statusBarModifier : Modifier -> 
    BackButton(onClick = onBack)
}
