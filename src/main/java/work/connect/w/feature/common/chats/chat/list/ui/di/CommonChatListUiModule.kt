/*
 * Registers the chat list screen view model with Koin, which resolves both constructor arguments
 * by type.
 */
package work.connect.w.feature.common.chats.chat.list.ui.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import work.connect.w.feature.common.chats.chat.list.ui.view.ChatListScreenViewModel

val commonChatListUiModule = module {
    viewModel {
        ChatListScreenViewModel(get(), get())
    }
}
