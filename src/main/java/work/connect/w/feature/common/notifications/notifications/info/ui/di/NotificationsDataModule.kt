/*
 * Declares a Koin module that wires the notification and chat data layer. Each factory binds a
 * type to a concrete class and builds it by resolving its constructor arguments with get(). Every
 * definition here is a factory, so each injection creates a fresh instance and no state is shared
 * between consumers. Resolution is lazy, so the order of definitions inside the block does not
 * matter. Every type that get() requests must be bound here or in another module loaded into the
 * same Koin application, or creating the object fails at runtime.
 */
package work.connect.w.feature.common.notifications.notifications.info.ui.di

import chatrepository.CreateChatRepository
import app.chatdomain.ChatSettingsRepository
import app.chat2.ChatMapper
import app.chat2.ChatMessageMapper
import app.chat2.ParticipantMapper
import app.chat2.SummaryMapper
import app.notification2.NotificationEntityListMapper
import app.notification2.NotificationEntityMapper
import app.notification2.NotificationItemListMapper
import app.notification2.NotificationNameMapper as NotificationNameMapper2
import app.notification2.NotificationTypeMapper as NotificationTypeMapper2
import app.notification.mapper.NotificationItemMapper
import app.notification.mapper.NotificationNameMapper
import app.notification.mapper.NotificationTypeMapper
import app.search.remote.SearchRemoteSource
import app.search.remote.SearchResultSource
import app.remote4.NotificationUseCase
import app.remote4.UpdateNotificationUseCase
import org.koin.dsl.module
import sources.SessionProvider as ReceiveNotificationsRepository
import app.role2.UserRoleMapper
import work.connect.w.feature.common.chats.chat.data.repository.DefaultCreateChatRepository
import work.connect.w.feature.common.chats.chat.domain.usecase.DefaultCreateChatUseCase
import work.connect.w.feature.common.chats.common.data.repository.DefaultReceiveNotificationsRepository
import work.connect.w.feature.common.notifications.notifications.info.data.repository.DefaultNotificationsRepository
import work.connect.w.feature.common.notifications.notifications.info.data.repository.DefaultUpdateNotificationRepository
import work.connect.w.feature.common.notifications.notifications.info.domain.usecase.DefaultNotificationUseCase
import work.connect.w.feature.common.notifications.notifications.info.domain.usecase.DefaultUpdateNotificationUseCase

val notificationsDataModule = module {
    // Requests for SearchResultSource return a new DefaultNotificationsRepository. Each named
    // argument is resolved by its declared parameter type, so changing a constructor parameter
    // type needs a matching binding.
    factory<SearchResultSource> {
        DefaultNotificationsRepository(
            ktorClient = get(),
            mapper = get(),
            receiveNotificationsRepository = get(),
            currentUserSession = get(),
        )
    }
    factory<ChatMessageMapper> {
        ChatMessageMapper(
            operationMapper = get(),
            messageTypeMapper = get()
        )
    }
    factory<SummaryMapper> { SummaryMapper() }
    factory<ChatMapper> {
        ChatMapper(
            participantMapper = get(),
            messageMapper = get()
        )
    }
    // Its three mapper arguments are resolved only when a NotificationItemMapper is first
    // requested, not when the module is loaded.
    factory<NotificationItemMapper> {
        NotificationItemMapper(
            notificationTypeMapper = get(),
            notificationNameMapper = get(),
            translationMapper = get()
        )
    }
    factory<NotificationNameMapper> { NotificationNameMapper() }
    factory<NotificationTypeMapper> { NotificationTypeMapper() }
    factory<ParticipantMapper> { ParticipantMapper() }
    // DefaultNotificationUseCase receives whatever binding matches the exact type of its
    // repository parameter.
    factory<NotificationUseCase> {
        DefaultNotificationUseCase(
            repository = get()
        )
    }
    // Requests for SearchRemoteSource return DefaultUpdateNotificationRepository, which needs only
    // the HTTP client from the container.
    factory<SearchRemoteSource> {
        DefaultUpdateNotificationRepository(
            ktorClient = get()
        )
    }
    factory<UpdateNotificationUseCase> {
        DefaultUpdateNotificationUseCase(
            repository = get()
        )
    }
    // These types come from app.notification2 and differ from the app.notification.mapper types
    // bound above. The import aliases keep the two apart, and Koin chooses between them by each
    // consumer's exact parameter type.
    factory<NotificationTypeMapper2> { NotificationTypeMapper2() }
    factory<NotificationNameMapper2> { NotificationNameMapper2() }
    factory<NotificationEntityMapper> {
        NotificationEntityMapper(
            notificationTypeMapper = get(),
            notificationNameMapper = get(),
            translatableMapper = get(),
        )
    }

    factory<NotificationItemListMapper> {
        NotificationItemListMapper(
            itemMapper = get()
        )
    }

    factory<NotificationEntityListMapper> {
        NotificationEntityListMapper(
            notificationEntityMapper = get()
        )
    }

    // The bound type is sources.SessionProvider under its import alias, so consumers must ask for
    // SessionProvider to receive this implementation.
    factory<ReceiveNotificationsRepository> {
        DefaultReceiveNotificationsRepository(
            receiveEventSocket = get(),
        )
    }

    factory<UserRoleMapper> { UserRoleMapper() }

    // Requests for ChatSettingsRepository return DefaultCreateChatUseCase. Its
    // createChatRepository argument is resolved at creation time, so placing this definition
    // before the next factory has no effect.
    factory<ChatSettingsRepository> {
        DefaultCreateChatUseCase(
            createChatRepository = get(),
        )
    }
    factory<CreateChatRepository> {
        DefaultCreateChatRepository(
            ktorClient = get(),
        )
    }
}
