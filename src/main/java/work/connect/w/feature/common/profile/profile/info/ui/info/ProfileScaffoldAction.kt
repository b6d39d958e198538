/*
 * A callback that simply delegates each invocation to the wrapped action.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info

internal class ProfileScaffoldAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }

}
