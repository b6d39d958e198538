/*
 * Delegates each call to the wrapped lambda and adds no behaviour of its own.
 */
package work.connect.w.feature.common.chats.chat.ui.view

internal class ContentAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
