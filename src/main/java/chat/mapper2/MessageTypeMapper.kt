/*
 * Translates message types both ways between the domain MessageTypeEntity and the UI MessageType,
 * with map going to the UI side and convert coming back.
 */
package chat.mapper2

import app.result2.Converter
import app.result2.Mapper
import work.connect.w.feature.common.chats.chat.ui.data.MessageType
import work.connect.w.feature.common.chats.common.domain.entity.MessageTypeEntity

internal class MessageTypeMapper : Mapper<MessageTypeEntity, MessageType>,
    Converter<MessageType, MessageTypeEntity> {

    /**
     * With no else branch, a new constant on either side fails compilation here until it gets its
     * own branch.
     */
    override fun map(item: MessageTypeEntity): MessageType = when (item) {
        MessageTypeEntity.Operation -> MessageType.Operation
        MessageTypeEntity.Text -> MessageType.Text
    }

    override fun convert(item: MessageType): MessageTypeEntity = when (item) {
        MessageType.Operation -> MessageTypeEntity.Operation
        MessageType.Text -> MessageTypeEntity.Text
    }
}
