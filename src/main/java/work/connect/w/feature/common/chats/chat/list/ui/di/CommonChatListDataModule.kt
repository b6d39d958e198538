/*
 * Declares a Koin module that wires the chat list's mappers, repositories, use case, paging
 * provider and Room database for injection. Each get() is resolved by Koin from the constructor
 * parameter's type, so every argument needs a binding in some loaded module. Every binding but the
 * database is a factory, which builds a new object on each lookup; only the database is shared.
 */
package work.connect.w.feature.common.chats.chat.list.ui.di

import app.chat2.ActionTypeMapper
import app.chat2.ChatMapper
import app.chat2.ChatMessageMapper
import app.chat2.MessageTypeMapper
import app.chat2.OperationMapper
import app.chat2.ParticipantMapper
import app.chat.mapping.ChatItemListMapper
import app.chat.mapping.ChatMessageMapper as ChatItemMessageMapper
import androidx.room.Room
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import chat.ChatsPagingProvider
import chat.ChatsPagingProviderImpl
import app.phone.PhoneMapper
import chats.data.ChatsRepository
import chats.data.UserSessionRepository
import chats.domain.ChatsDataSource as ChatsRepositoryContract
import chats.domain.UserSessionDataSource as UserSessionRepositoryContract
import sources.PageSource
import usecases.ChatsUseCase
import usecases.ChatsUseCaseImpl
import contacts.UserItemMapper
import work.connect.w.feature.common.chats.chat.list.data.repository.DefaultChatsListRepository
import work.connect.w.feature.common.chats.chat.list.ui.data.mapper.ChatItemEntityToChatItemMapper
import work.connect.w.feature.common.chats.chat.list.ui.data.source.ChatListEventRepository
import work.connect.w.feature.common.chats.storage.database.AppDatabase

val commonChatListDataModule = module {

    factory { ParticipantMapper() }

    factory { ChatMessageMapper(get(), get()) }

    factory { OperationMapper(get(), get()) }
    factory { MessageTypeMapper() }
    factory { ActionTypeMapper() }

    factory { ChatMapper(get(), get()) }

    // Registered only under the aliased interface type, so a request for the concrete
    // ChatsRepository class finds no binding here.
    factory<ChatsRepositoryContract> {
        ChatsRepository(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    factory<ChatsUseCase> {
        ChatsUseCaseImpl(
            get()
        )
    }

    // As with the chats data source, only the interface type is bound.
    factory<UserSessionRepositoryContract> { UserSessionRepository(get()) }

    factory { UserItemMapper() }

    factory { PhoneMapper() }

    // Aliased because two ChatMessageMapper classes from different packages are bound here; Koin
    // keys bindings by class, so both entries coexist without clashing.
    factory { ChatItemMessageMapper(get()) }

    factory { ChatItemEntityToChatItemMapper(get(), get()) }

    factory { ChatItemListMapper(get()) }
    // One Room database for the whole app; the chat storages and the logout / delete-account
    // repositories ask for it.
    single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, "app.db").build() }

    factory<ChatsPagingProvider> {
        // Only the DAO is handed over, so AppDatabase must be bound (the single above); this
        // binding fails to resolve without it.
        ChatsPagingProviderImpl(get<AppDatabase>().chatDao())
    }

    // Consumers obtain this repository only through PageSource, and each lookup builds a fresh
    // instance with its four dependencies.
    factory<PageSource> {
        DefaultChatsListRepository(
            get(),
            get(),
            get(),
            get()
        )
    }

    // Twelve dependencies are resolved on every lookup; an unbound one makes that lookup throw,
    // not module loading.
    factory {
        ChatListEventRepository(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
