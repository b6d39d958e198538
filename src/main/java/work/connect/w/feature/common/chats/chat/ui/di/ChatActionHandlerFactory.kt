package work.connect.w.feature.common.chats.chat.ui.di

import app.chat2.ActionReverseMapper
import app.chat2.SummaryMapper
import chataction.ChatActionHandler
import chatupdate.ChatUpdateMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import socketclient.SocketClient

/**
 * Builds the action handler over the same SocketClient type the receive socket uses, plus mappers
 * for outgoing actions.
 */
internal object ChatActionHandlerFactory : Function2<Scope, ParametersHolder, ChatActionHandler> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ChatActionHandler {
        // All four dependencies must be bound in this scope; parameters are not consulted.
        return ChatActionHandler(
            socket = scope.get<SocketClient>(),
            actionReverseMapper = scope.get<ActionReverseMapper>(),
            summaryMapper = scope.get<SummaryMapper>(),
            chatUpdateMapper = scope.get<ChatUpdateMapper>()
        )
    }
}
