package app.chat2

import app.chat.entity.ReadMessageEntity
import app.chat3.ReadMessageModel
import app.result2.Mapper

/**
 * Read receipts: map builds the model sent on "readMessages", mapSummary reads a received
 * "messagesWereRead" model; the reader's user id is readBy.
 */
class SummaryMapper : Mapper<ReadMessageEntity, ReadMessageModel> {
    /**
     * userId and readBy carry the same value under different names, so mapSummary undoes map
     * exactly.
     */
    override fun map(from: ReadMessageEntity): ReadMessageModel = ReadMessageModel(
        chatId = from.chatId,
        messageIds = from.messageIds,
        userId = from.readBy,
    )

    fun mapSummary(model: ReadMessageModel): ReadMessageEntity = ReadMessageEntity(
        chatId = model.chatId,
        messageIds = model.messageIds,
        readBy = model.userId,
    )
}
