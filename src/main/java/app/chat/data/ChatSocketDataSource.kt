/*
 * Sends chat actions to the socket server as JSON: read updates go out as the readMessages event,
 * outgoing messages as sendMessage.
 */
package app.chat.data

import app.chat.entity.ReadMessageEntity
import app.chat.entity.SendMessageEntity
import app.chat2.ActionReverseMapper
import app.chat2.SummaryMapper
import app.chat3.RequestMessageModel
import app.chats.socket.ChatMessagesSocketListener
import socketclient.SocketClient
import com.google.gson.Gson
import mapping.mapWith

/**
 * Each listener callback maps its entity, passes the result through gson.toJson and emits it once on
 * the socket.
 */
class ChatSocketDataSource(
    private val socket: SocketClient,
    private val messageModelMapper: ActionReverseMapper,
    private val readMessageMapper: SummaryMapper,
    private val gson: Gson
) : ChatMessagesSocketListener {

    /**
     * Emits the read-message mapping under the readMessages event; no reply is awaited and nothing
     * is returned.
     */
    override fun onMessagesUpdated(readMessageEntity: ReadMessageEntity) {
        val readMessageModel = readMessageEntity.mapWith(readMessageMapper)
        socket.emit(
            event = "readMessages",
            data = gson.toJson(readMessageModel)
        )
    }

    /**
     * Maps a SendMessageEntity to a RequestMessageModel and emits its JSON under the sendMessage
     * event, with no acknowledgement handled here.
     */
    override fun onParticipantsUpdated(messageEntity: SendMessageEntity) {
        val messageModel: RequestMessageModel = messageEntity.mapWith(messageModelMapper)
        val data = gson.toJson(messageModel)
        socket.emit(
            event = "sendMessage",
            data = data
        )
    }

}
