/*
 * Wraps another no-argument action and runs it each time it is invoked.
 */
package work.connect.w.feature.common.user.info.ui.view

private class InvokeCallback(
    private val action: () -> Unit
) : () -> Unit {

    override fun invoke() {
        action.invoke()
    }
}
