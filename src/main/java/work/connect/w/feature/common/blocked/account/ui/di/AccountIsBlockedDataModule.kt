/*
 * Registers Koin factories for the logout use case, the chat, notification and ban-status mappers,
 * the notification source and the session provider, so each request builds a new instance.
 */
package work.connect.w.feature.common.blocked.account.ui.di

import app.chat2.ChatMapper
import app.chat2.ParticipantMapper
import app.chat2.SummaryMapper
import sources.SessionProvider
import app.usecase.LogoutUserUseCase
import app.notifications.NotificationsRepositoryImpl
import app.notifications.NotificationsSource
import org.koin.dsl.module
import app.notification.mapper.NotificationItemMapper
import app.notification.mapper.NotificationNameMapper
import app.notification.mapper.NotificationTypeMapper
import work.connect.w.data.store.user.domain.usecase.DefaultLogoutUserUseCase
import work.connect.w.feature.common.chats.common.data.repository.DefaultReceiveNotificationsRepository
import app.userban.UserBanStatusMapper

val accountIsBlockedDataModule = module {

    // Binding to the interface type lets callers request LogoutUserUseCase and receive the default
    // implementation.
    factory<LogoutUserUseCase> {
        DefaultLogoutUserUseCase(logoutUserRepository = get())
    }

    factory {
        SummaryMapper()
    }

    factory {
        // Koin resolves each get() by parameter type only when this factory runs, so a missing
        // definition fails then, not at module load.
        ChatMapper(
            participantMapper = get(),
            messageMapper = get(),
        )
    }

    factory {
        NotificationItemMapper(
            notificationTypeMapper = get(),
            notificationNameMapper = get(),
            translationMapper = get(),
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

    factory<NotificationsSource> {
        NotificationsRepositoryImpl(
            receiveNotificationsRepository = get(),
        )
    }

    // Requests for SessionProvider receive a DefaultReceiveNotificationsRepository built on the
    // event socket.
    factory<SessionProvider> {
        DefaultReceiveNotificationsRepository(
            receiveEventSocket = get(),
        )
    }
}
