/*
 * Extends ChatDetails with a cooperation chat's task, order, operation histories, initial timer
 * value and MeldeVex list. The shared fields are overridden here and also passed unchanged to the
 * ChatDetails constructor. Interlocutor and remote messages are Flows, so their values can change
 * after the chat object is built.
 */
package app.cooperation

import app.chat.ui.MessageListItem
import app.chatstate.ChatDetails
import app.chatstate.Participant
import role.RoleModel
import app.timer2.MeldeVex
import kotlinx.coroutines.flow.Flow

data class CooperationChat(
    override val id: String,
    override val isDisabled: Boolean,
    override val interlocutor: Flow<Participant>,
    override val remoteMessages: Flow<List<MessageListItem>>,
    override val createdBy: String,
    override val createdAt: String,
    override val updatedAt: String,
    val taskId: String,
    val orderId: String,
    val operationHistories: List<OperationHistory>,
    override val currentUserRole: RoleModel,
    val initialTimerValue: Long,
    val meldeVex: List<MeldeVex>
) : ChatDetails(
    id,
    isDisabled,
    interlocutor,
    remoteMessages,
    createdBy,
    createdAt,
    updatedAt,
    currentUserRole,
)
