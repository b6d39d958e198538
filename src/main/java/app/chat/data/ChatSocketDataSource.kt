package app.chat.data

import app.chat.entity.ReadMessageEntity
import app.chat.entity.SendMessageEntity
import app.chat2.ActionReverseMapper
import app.chat2.SummaryMapper
import app.chat3.RequestMessageModel
import app.chats.socket.ChatMessagesSocketListener
import app.socket.Socket2
import hd.h_2
import sb.mapWith

/**
 * Each listener callback maps its entity, passes the result through gson.g and emits it once on
 * the socket.
 */
class ChatSocketDataSource(
    private val socket: Socket2,
    private val messageModelMapper: ActionReverseMapper,
    private val readMessageMapper: SummaryMapper,
    private val gson: h_2
) : ChatMessagesSocketListener {

    override fun onMessagesUpdated(readMessageEntity: ReadMessageEntity) {
        val readMessageModel = readMessageEntity.mapWith(readMessageMapper)
        socket.emit(
            eventName = "readMessages",
            data = gson.g(readMessageModel)
        )
    }

    /**
     * Despite the callback's name, this emits a "sendMessage" event built from the mapped
     * RequestMessageModel.
     */
    override fun onParticipantsUpdated(messageEntity: SendMessageEntity) {
        val messageModel: RequestMessageModel = messageEntity.mapWith(messageModelMapper)
        val data = gson.g(messageModel)
        socket.emit(
            eventName = "sendMessage",
            data = data
        )
    }

}
