/*
 * Groups the support chat UI and data Koin modules, UI first, for ChatModules to append after the
 * base chat modules.
 */
package app.chat4

import work.connect.w.feature.common.chat.support.di.supportChatUiModule
import work.connect.w.feature.common.support.chat.data.di.supportChatDataModule

object SupportChatModules {
    val supportModules = listOf(
        supportChatUiModule,
        supportChatDataModule,
    )
}
