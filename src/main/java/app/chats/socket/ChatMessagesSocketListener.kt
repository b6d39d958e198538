/*
 * Receives socket updates through two callbacks, one carrying read-message data and one carrying
 * send-message data.
 */
package app.chats.socket

import app.chat.entity.ReadMessageEntity
import app.chat.entity.SendMessageEntity

interface ChatMessagesSocketListener {
    fun onMessagesUpdated(data: ReadMessageEntity)

    fun onParticipantsUpdated(data: SendMessageEntity)
}
