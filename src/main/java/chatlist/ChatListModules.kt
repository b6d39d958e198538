/*
 * Groups the common chat list UI and data modules into one list, UI first, so they are registered
 * together.
 */
package chatlist

import work.connect.w.feature.common.chats.chat.list.ui.di.commonChatListDataModule
import work.connect.w.feature.common.chats.chat.list.ui.di.commonChatListUiModule

object ChatListModules {
    val modules = listOf(
        commonChatListUiModule,
        commonChatListDataModule,
    )
}
