/*
 * Registers support chat bindings with Koin. Every definition is a factory, so each lookup builds
 * a new instance whose arguments Koin resolves by type. The qualified SupportChat data source
 * feeds SupportChatByIdUseCase, and the deactivation repository feeds the ResultFetcher.
 */
package work.connect.w.feature.common.support.chat.data.di

import app.notifications.ItemRepository
import sources.ItemDataSource
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import supportdata.SupportChatDataSource
import app.chat.data.ChatSocketDataSource
import app.chats.socket.ChatMessagesSocketListener
import chats.support.SupportChat
import repository.DeactivateSupportChatRepository
import remote.ResultFetcher
import work.connect.w.feature.common.chats.common.domain.storage.BaseMessageStorage
import work.connect.w.feature.common.support.chat.data.repository.DefaultDeactivateSupportChatRepository
import work.connect.w.feature.common.support.chat.domain.usecase.DefaultDeactivateSupportChatUseCase
import work.connect.w.feature.common.support.chat.domain.usecase.SupportChatByIdUseCase

public val supportChatDataModule: Module = module {
    // The named qualifier separates this binding from other ItemDataSource definitions. It is
    // found only when requested with the same qualifier.
    factory<ItemDataSource<SupportChat>>(named<SupportChat>()) {
        SupportChatDataSource(
            messagesSocket = get(),
            participantMapper = get(),
            participantsSocket = get(),
            httpClient = get(),
            messageMapper = get(),
            listener = get(),
            messageStorage = get<BaseMessageStorage>(),
            userDataStorage = get()
        )
    }

    factory<ItemRepository<SupportChat>> {
        SupportChatByIdUseCase(
            repository = get(named<SupportChat>())
        )
    }

    factory<DeactivateSupportChatRepository> {
        DefaultDeactivateSupportChatRepository(
            ktorClient = get()
        )
    }

    factory<ChatMessagesSocketListener> {
        ChatSocketDataSource(
            socket = get(),
            messageModelMapper = get(),
            readMessageMapper = get(),
            gson = get()
        )
    }

    factory<ResultFetcher> {
        // This resolves the DeactivateSupportChatRepository bound above, so both bindings must be
        // loaded together.
        DefaultDeactivateSupportChatUseCase(
            deactivateSupportChatRepository = get()
        )
    }
}
