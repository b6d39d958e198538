/*
 * Turns named socket events into typed flows for the chat data source. Each property subscribes
 * through socket.receive to one event name, parses the first argument of each event from its
 * string form into a model with Gson, and maps that model to an entity. The handlers for chat
 * creation, incoming messages and chat updates also read the current user's id from userStorage at
 * the moment each event arrives, so the mapping reflects whoever is logged in then.
 */
package work.connect.w.feature.common.chats.common.data.socket.receive

import timer.history.MeldeVexEntity
import mapping.mapWith
import app.chat2.ChatDetailMapper
import app.chat2.ChatMapper
import app.chat2.ChatMessageMapper
import app.chat2.SummaryMapper
import app.chat.timer.TimerEntityMapper
import app.chat3.ChatItemModel
import app.chat3.ChatUpdateModel
import app.chat3.MessageModel
import app.chat3.ReadMessageModel
import app.chat3.UserIdModel
import app.timer.MeldeVexModel
import com.google.gson.Gson
import app.chat.entity.ChatItemEntity
import app.chat.entity.ChatUpdateEntity
import app.chat.entity.MessageEntity
import app.chat.entity.ReadMessageEntity
import kotlinx.coroutines.flow.Flow
import app.chat.source.ChatDataSource
import storage.UserDataStorage
import notification.NotificationItemModel
import app.notification.mapper.NotificationItemMapper
import work.connect.w.feature.common.chats.common.domain.entity.MessageFromEntity
import notification2.NotificationItemEntity
import socketclient.SocketClient

/**
 * Holds no state of its own and gets every collaborator through the constructor. Every property is
 * a custom getter, so each read of a property calls socket.receive again instead of reusing one
 * flow.
 */
class DefaultReceiveEventSocket(
    private val socket: SocketClient,
    private val gson: Gson,
    private val receiveMessageModelMapper: ChatMessageMapper,
    private val readMessageModelMapper: SummaryMapper,
    private val chatModelMapper: ChatMapper,
    private val chatUpdateMapper: ChatDetailMapper,
    private val userStorage: UserDataStorage,
    private val notificationItemMapper: NotificationItemMapper,
    private val meldeVexModelMapper: TimerEntityMapper
) : ChatDataSource {

    override val createChat: Flow<ChatItemEntity>
        get() = socket.receive("createdChat") {
            println("TAG socket, createdChat" + it[0])

            // Only the first event argument is parsed, and any further arguments are ignored. A
            // malformed payload makes fromJson throw inside the handler.
            val model = gson.fromJson(it[0].toString(), ChatItemModel::class.java)
            val currentUser = userStorage.currentUserData().id

            // The pair puts the current user id first and the parsed chat second, which is the
            // order chatModelMapper receives it in.
            return@receive (currentUser to model).mapWith(chatModelMapper)
        }

    override val receiveMessage: Flow<MessageEntity>
        get() = socket.receive("receiveMessage") {
            println("TAG socket, receiveMessage" + it[0])

            val model = gson.fromJson(it[0].toString(), MessageModel::class.java)
            val currentUser = userStorage.currentUserData().id

            // Marks the sender by comparing ids. For example, createdBy "u1" with current user
            // "u1" gives Me, and any other value gives Interlocutor.
            val messageEntity =
                if (model.getCreatedBy() == currentUser) MessageFromEntity.Me else MessageFromEntity.Interlocutor

            return@receive receiveMessageModelMapper.map(messageEntity to model)

        }
    /**
     * Only events named exactly "userDisconnected" are delivered to this flow.
     */
    override val userDisconnected: Flow<String?>
        get() = socket.receive("userDisconnected") {
            println("TAG socket userDisconnected" + it[0])
            // Yields only the userId field, which the flow type allows to be null.
            return@receive gson.fromJson(it[0].toString(), UserIdModel::class.java).userId
        }

    override val messagesWereRead: Flow<ReadMessageEntity>
        get() = socket.receive("messagesWereRead") {
            println("TAG socket, messagesWereRead" + it[0])
            val model = gson.fromJson(it[0].toString(), ReadMessageModel::class.java)

            return@receive readMessageModelMapper.mapSummary(model)
        }

    override val chatUpdate: Flow<ChatUpdateEntity>
        get() = socket.receive("chatUpdated") {

            println("TAG socket, chatUpdated" + it[0])
            val model = gson.fromJson(it[0].toString(), ChatUpdateModel::class.java)
            val currentUser = userStorage.currentUserData().id

            return@receive chatUpdateMapper.map(currentUser to model)
        }

    override val userOnline: Flow<String?>
        get() = socket.receive("userOnline") {
            println("TAG socket, userOnline" + it[0])
            // Parses the same UserIdModel as userDisconnected, so only the event name tells the
            // two apart.
            return@receive gson.fromJson(it[0].toString(), UserIdModel::class.java).userId
        }

    override val receiveNotification: Flow<NotificationItemEntity>
        get() = socket.receive("NOTIFICATION") {
            println("TAG socket, NOTIFICATION" + it[0])
            // The mapped entity is the lambda's last expression, so it is returned without an
            // explicit return@receive.
            notificationItemMapper.map(gson.fromJson(it[0].toString(), NotificationItemModel::class.java))
        }

    override val meldeVex: Flow<MeldeVexEntity>
        get() = socket.receive("meldeVex") {
            // This log line uses the NOTIFICATION tag even though the event is meldeVex.
            println("TAG socket, NOTIFICATION" + it[0])

            // Unlike the chat and message handlers, this mapping needs no current user id.
            val model = gson.fromJson(it[0].toString(), MeldeVexModel::class.java)

            return@receive meldeVexModelMapper.map(model)

        }
}
