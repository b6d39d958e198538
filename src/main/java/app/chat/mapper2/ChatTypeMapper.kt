/*
 * Translates chat types both ways between the storage model and the domain entity. Each direction
 * is an exhaustive when over the same two cases, so converting a value and then mapping it back
 * returns the value you started with.
 */
package app.chat.mapper2

import app.result2.Converter
import app.result2.Mapper
import work.connect.w.feature.common.chats.common.domain.entity.ChatTypeEntity
import work.connect.w.feature.common.chats.storage.model.ChatTypeModel

class ChatTypeMapper : Mapper<ChatTypeModel, ChatTypeEntity>, Converter<ChatTypeEntity, ChatTypeModel> {

    override fun map(item: ChatTypeModel): ChatTypeEntity = when (item) {
        ChatTypeModel.Cooperation -> ChatTypeEntity.Cooperation
        ChatTypeModel.Support -> ChatTypeEntity.Support
    }

    override fun convert(item: ChatTypeEntity): ChatTypeModel = when (item)
    {
        ChatTypeEntity.Cooperation -> ChatTypeModel.Cooperation
        ChatTypeEntity.Support -> ChatTypeModel.Support
    }
}
