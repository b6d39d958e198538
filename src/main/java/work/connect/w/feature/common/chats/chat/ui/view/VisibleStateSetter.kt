/*
 * Writes each Boolean it receives into the mutable state, so composables that read that state see
 * the new value.
 */
package work.connect.w.feature.common.chats.chat.ui.view

import androidx.compose.runtime.MutableState

internal class VisibleStateSetter(
    private val visibleState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        visibleState.value = value
    }
}
