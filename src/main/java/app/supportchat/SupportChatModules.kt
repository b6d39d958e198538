/*
 * Groups the support chat list UI and data Koin modules into one list, UI module first, so they
 * can be loaded together.
 */
package app.supportchat

import org.koin.core.module.Module as InstanceRegistry
import work.connect.w.common.support.list.data.di.supportChatListDataModule as dataModule
import work.connect.w.common.support.list.ui.di.supportChatListUiModule as supportChatListModule

internal object SupportChatModules {
    val supportChatModules: List<InstanceRegistry> = listOf(
        supportChatListModule,

        dataModule,
    )
}
