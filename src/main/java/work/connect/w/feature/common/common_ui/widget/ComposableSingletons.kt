/*
 * Holds a shared composable lambda that renders nothing when invoked.
 */
package work.connect.w.feature.common.common_ui.widget

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    val dialogContent: @Composable () -> Unit = {
    }

}
