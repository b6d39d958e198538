/*
 * Converts a chat entity into its storage form: fields are copied as they are, the interlocutor
 * becomes just its id (null when there is none), and the chat type is passed through
 * ChatTypeMapper.
 */
package app.chat.mapper2

import app.chat.entity.ChatItemEntity
import app.chat.model3.ChatStorageModel
import app.result2.Converter

class ChatDataMapper(
    private val mapper: ChatTypeMapper,
) : Converter<ChatItemEntity, ChatStorageModel>
{
    override fun convert(item: ChatItemEntity): ChatStorageModel =
        ChatStorageModel(
            id = item.id,
            isDisabled = item.isDisabled,
            interlocutorId = item.interlocutor?.id,
            createdBy = item.createdBy,
            createdAt = item.createdAt,
            updatedAt = item.updatedAt,
            type = mapper.convert(item.type)
        )
}
