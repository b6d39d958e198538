package app.chat.entity

import work.connect.w.feature.common.chats.common.domain.entity.ActionTypeEntity

/**
 * Represents an operation within a chat conversation.
 *
 * @property type The type of operation.
 * @property text The text of the operation, containing a translatable entity and a list of values.
 * @property actionType The type of action associated with the operation.
 */
data class OperationEntity(
    val type: String,
    val text: OperationTextEntity,
    val actionType: ActionTypeEntity
)
