/*
 * Keeps one chosen chat participant's online state current from socket events and streams that
 * participant back from storage. Connect and disconnect ids each rewrite the stored participant's
 * online flag. Every such event, whether it matches the selected id or not, then switches to the
 * storage flow for the selected id. The selected participant is emitted and stored before any
 * event, and the chain runs on the IO dispatcher. Storage is cast to ParticipantEntityLocalStorage
 * during collection, so any other implementation fails there.
 */
package work.connect.w.feature.common.chats.common.data.repository

import app.chat.entity.ParticipantEntity
import app.chat.source.ChatDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import chatstorage.ParticipantsStorage
import kotlinx.coroutines.Dispatchers
import work.connect.w.feature.common.chats.storage.participant.ParticipantEntityLocalStorage

class ChatParticipantsSocket(
    private val socket: ChatDataSource,
    private val participantsStorage: ParticipantsStorage
) {

    /**
     * Looks up the participant by the given id and, when found, builds a copy with only the online
     * flag changed before passing it to put; an unknown id does nothing.
     */
    private suspend fun replaceUserState(connected: String, b: Boolean) {
        println("replaceUserState$connected")
        val temp =
            (participantsStorage as ParticipantEntityLocalStorage).get(connected)
        if (temp != null) {
            val item = ParticipantEntity(
                id = temp.id,
                firstName = temp.firstName,
                lastName = temp.lastName,
                avatar = temp.avatar,
                isOnline = b,
                socketId = temp.socketId,
                gender = temp.gender
            )
            participantsStorage.put(item)
        }
    }


    fun observeInterlocutor(
        selectedParticipant: ParticipantEntity?
    ): Flow<ParticipantEntity> {
        val participantsConnected =
            socket.userOnline.onEach {
                // Null ids skip the update but still pass through the merge and trigger a storage
                // lookup.
                if (it != null)
                    replaceUserState(it, true)
            }

        val participantsDisconnected =
            socket.userDisconnected.onEach {
                if (it != null)
                    replaceUserState(it, false)
            }
        // flatMapConcat handles the next event only after the previous storage flow completes; a
        // null selection falls back to an empty id.
        return merge<String?>(participantsConnected, participantsDisconnected)
            .flatMapConcat {
                (participantsStorage as ParticipantEntityLocalStorage).getFlow(
                    selectedParticipant?.id ?: ""
                )
            }
            .onStart {
                if (selectedParticipant != null) {
                    // Emitting before put means collectors first see the passed object itself.
                    emit(selectedParticipant)
                    participantsStorage.put(selectedParticipant)
                }
            }
            .flowOn(Dispatchers.IO)
    }
}
