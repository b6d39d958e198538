/*
 * A single shared no-op callback for places that need an action.
 */
package work.connect.w.feature.common.chats.chat.ui.view

internal object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
