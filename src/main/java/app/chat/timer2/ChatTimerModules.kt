/*
 * Groups the chat timer's data and UI Koin modules into one list, data module first, for loading
 * together.
 */
package app.chat.timer2

import org.koin.core.module.Module
import work.connect.w.feature.common.chats.timer.ui.info.di.commonChatTimerDataModule
import work.connect.w.feature.common.chats.timer.ui.info.di.commonChatTimerUiModule

object ChatTimerModules {
    val modules: MutableList<Module> = mutableListOf(
        commonChatTimerDataModule,
        commonChatTimerUiModule
    )
}
