/*
 * Holds a no-argument lambda and runs it unchanged on each call.
 */
package work.connect.w.feature.common.chats.chat.ui.view

internal class ChatScaffoldAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
