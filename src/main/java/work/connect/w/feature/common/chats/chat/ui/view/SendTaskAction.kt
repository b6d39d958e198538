/*
 * Puts the participant id, read from state at call time rather than at construction, in front of
 * the task and order ids before calling onSend.
 */
package work.connect.w.feature.common.chats.chat.ui.view

import androidx.compose.runtime.State
import app.chatstate.Participant

internal class SendTaskAction(
    private val onSend: (String, String, String) -> Unit,
    private val taskState: State<Participant>
) : (String, String) -> Unit {
    override fun invoke(taskId: String, orderId: String) {
        onSend.invoke(taskState.value.id, taskId, orderId)
    }
}
