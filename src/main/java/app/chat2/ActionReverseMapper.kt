package app.chat2

import app.chat.entity.SendMessageEntity
import app.chat3.RequestMessageModel
import app.result2.Mapper

/**
 * An outgoing message to the model sent on "sendMessage"; the local file is not sent.
 */
class ActionReverseMapper : Mapper<SendMessageEntity, RequestMessageModel> {
    /**
     * Only chatId, text and image are sent; every other field of the entity is dropped.
     */
    override fun map(from: SendMessageEntity): RequestMessageModel = RequestMessageModel(
        chatId = from.chatId,
        text = from.text,
        image = from.image,
    )
}
