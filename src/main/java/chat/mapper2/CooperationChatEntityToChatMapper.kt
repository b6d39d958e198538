/*
 * Builds the CooperationChat model from its stored entity and hands each nested part to an
 * injected mapper: participants, messages, operation histories through ChatEntityMapper, the
 * current user role and the attachments. Scalar fields such as the id, the creation and update
 * times and the task and order ids pass straight through.
 */
package chat.mapper2

import app.chat.model.CooperationChatEntity
import app.cooperation.CooperationChat
import app.role.AbstractChatEntityMapper
import app.role.MessageListToItemsMapper
import app.role.UserRoleMapper
import app.timer.mapping.TimerStateMapper
import contacts.UserItemMapper
import kotlinx.coroutines.flow.map
import mapping.mapItem
import mapping.mapList

/**
 * Holds only the five injected mappers and no other state, so one instance can map any number of
 * chats.
 */
class CooperationChatEntityToChatMapper(
    private val messageMapper: MessageListToItemsMapper,
    private val participantEntityToParticipantMapper: UserItemMapper,
    private val operationHistoryMapper: ChatEntityMapper,
    private val userRoleEntityMapper: UserRoleMapper,
    private val meldeVexEntityMapper: TimerStateMapper
) : AbstractChatEntityMapper<CooperationChatEntity, CooperationChat>() {

    /**
     * Scalar fields are copied unchanged. Lists go through mapList, and the single role through
     * mapItem, each with its matching mapper.
     */
    override fun map(item: CooperationChatEntity): CooperationChat {
        // Two fields are renamed on the way: timestamp feeds initialTimerValue, and attachments
        // feed meldeVex through TimerStateMapper.
        return CooperationChat(
            id = item.id,
            isDisabled = item.isDisabled,
            interlocutor = item.interlocutor.map { participantEntityToParticipantMapper.map(it) },
            remoteMessages = item.messages.map { messageMapper.map(it) },
            createdBy = item.createdBy,
            createdAt = item.createdAt,
            updatedAt = item.updatedAt,
            taskId = item.taskId,
            orderId = item.orderId,
            operationHistories = item.operations.mapList(operationHistoryMapper),
            currentUserRole = item.currentUserRole.mapItem(userRoleEntityMapper),
            initialTimerValue = item.timestamp,
            meldeVex = item.attachments.mapList(meldeVexEntityMapper)
        )
    }
}
