/*
 * Wraps an action and runs it, unchanged, whenever this callback is invoked.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info

internal class NavigationDialogDismissAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }

}
