/*
 * Resolves nine dependencies from the calling scope for Koin and passes them all to
 * DefaultReceiveEventSocket, which handles the incoming side of the chat connection. Its
 * SocketClient, ChatUpdateMapper and SummaryMapper are the same types that
 * ChatActionHandlerFactory gives to the outgoing ChatActionHandler. ChatMapper, ChatMessageMapper
 * and TimerEntityMapper are types that other factories in this package construct.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.chat.timer.TimerEntityMapper
import app.chat2.ChatDetailMapper
import app.chat2.ChatMapper
import app.chat2.ChatMessageMapper
import app.chat2.SummaryMapper
import app.notification.mapper.NotificationItemMapper
import chatupdate.ChatUpdateMapper
import storage.UserDataStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.common.chats.common.data.socket.receive.DefaultReceiveEventSocket
import socketclient.SocketClient

/**
 * Assembles the receiving socket from the shared SocketClient and every mapper its incoming events
 * need.
 */
internal object ReceiveEventSocketFactory : Function2<Scope, ParametersHolder, DefaultReceiveEventSocket> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultReceiveEventSocket {
        // Named arguments are evaluated top to bottom, so the first type that cannot be resolved
        // stops construction.
        return DefaultReceiveEventSocket(
            socket = scope.get<SocketClient>(),
            chatUpdateMapper = scope.get<ChatUpdateMapper>(),
            chatMessageMapper = scope.get<ChatMessageMapper>(),
            summaryMapper = scope.get<SummaryMapper>(),
            chatMapper = scope.get<ChatMapper>(),
            userDataStorage = scope.get<UserDataStorage>(),
            notificationItemMapper = scope.get<NotificationItemMapper>(),
            chatDetailMapper = scope.get<ChatDetailMapper>(),
            timerEntityMapper = scope.get<TimerEntityMapper>()
        )
    }
}
