/*
 * Holds two callbacks and, when invoked during composition, renders NavigationDialogButtons with
 * them, passing first and second in order.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info

import androidx.compose.runtime.Composable

internal class NavigationDialogButtonsContent(
    private val first: () -> Unit,
    private val second: () -> Unit
) {

    @Composable
    operator fun invoke() =
        NavigationDialogButtons(first, second)
}
