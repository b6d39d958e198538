package app.chat2

import app.result2.Mapper
import work.connect.w.feature.common.chats.common.data.model.MessageTypeModel
import work.connect.w.feature.common.chats.common.domain.entity.MessageTypeEntity

/**
 * Message type of the backend model to the domain type.
 */
class MessageTypeMapper : Mapper<MessageTypeModel, MessageTypeEntity> {
    /**
     * There is no else branch, so a new MessageTypeModel value fails to compile here until it is
     * mapped.
     */
    override fun map(from: MessageTypeModel): MessageTypeEntity = when (from) {
        MessageTypeModel.OPERATION -> MessageTypeEntity.Operation
        MessageTypeModel.TEXT -> MessageTypeEntity.Text
    }
}
