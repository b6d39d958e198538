/*
 * Groups the common chats UI and data modules into one list for registration.
 */
package app.chat.di

import work.connect.w.feature.common.chats.chat.ui.di.commonChatsDataModule
import work.connect.w.feature.common.chats.chat.ui.di.commonChatsUiModule

object ChatModules {
    val modules = listOf(commonChatsUiModule, commonChatsDataModule)
}
