/*
 * Registers Koin factories for the main screen's notification data path. A NotificationsSource is
 * backed by NotificationsRepositoryImpl, which takes a SessionProvider implemented by
 * DefaultReceiveNotificationsRepository, which in turn reads from a ChatDataSource implemented by
 * DefaultReceiveEventSocket. Every binding is a factory, so each resolution builds a fresh object
 * graph, including a new socket wrapper and new mappers. Koin resolves the get() calls only when
 * an instance is created, so the order of declarations here does not matter.
 */
package work.connect.w.feature.common.main.ui.di

import app.chat2.ChatMapper
import app.chat2.ChatMessageMapper
import app.chat2.MessageMapper
import app.chat2.MessageTypeMapper
import app.chat2.OperationMapper
import app.chat2.ParticipantMapper
import app.chat2.SummaryMapper
import app.chat.source.ChatDataSource
import app.notification.mapper.NotificationItemMapper
import app.notification.mapper.NotificationNameMapper
import app.notification.mapper.NotificationTypeMapper
import app.notifications.NotificationsRepositoryImpl
import app.notifications.NotificationsSource
import org.koin.dsl.module
import sources.SessionProvider
import app.translation.map.TranslatableTitleDtoMapper
import app.userban.UserBanStatusMapper
import work.connect.w.feature.common.chats.common.data.repository.DefaultReceiveNotificationsRepository
import work.connect.w.feature.common.chats.common.data.socket.receive.DefaultReceiveEventSocket

val mainScreenDataModule = module {
    // Bound to the ChatDataSource interface, so any consumer asking for ChatDataSource gets this
    // socket wrapper. The explicit ChatMessageMapper type decides which mapper fills
    // receiveMessageModelMapper.
    factory<ChatDataSource> {
        DefaultReceiveEventSocket(
            socket = get(),
            gson = get(),
            notificationItemMapper = get(),
            readMessageModelMapper = get(),
            receiveMessageModelMapper = get<ChatMessageMapper>(),
            chatModelMapper = get(),
            userStorage = get(),
            meldeVexModelMapper = get(),
            chatUpdateMapper = get(),
        )
    }
    factory {
        ChatMessageMapper(
            operationMapper = get<OperationMapper>(),
            messageTypeMapper = get<MessageTypeMapper>()
        )
    }
    factory {
        SummaryMapper()
    }
    factory {
        ChatMapper(
            participantMapper = get<ParticipantMapper>(),
            messageMapper = get<MessageMapper>()
        )
    }

    factory {
        NotificationItemMapper(
            notificationTypeMapper = get<NotificationTypeMapper>(),
            notificationNameMapper = get<NotificationNameMapper>(),
            translationMapper = get<TranslatableTitleDtoMapper>()
        )
    }

    factory {
        UserBanStatusMapper()
    }
    factory {
        NotificationTypeMapper()
    }
    factory {
        NotificationNameMapper()
    }
    factory {
        ParticipantMapper()
    }
    // The receiveNotificationsRepository argument is resolved as a SessionProvider, despite its
    // name, and the receive binding below supplies it.
    factory<NotificationsSource> {
        NotificationsRepositoryImpl(
            receiveNotificationsRepository = get<SessionProvider>()
        )
    }

    // receive
    factory<SessionProvider> {
        DefaultReceiveNotificationsRepository(
            receiveEventSocket = get<ChatDataSource>()
        )
    }
}
