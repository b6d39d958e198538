package app.supportchat

import app.registry.InstanceRegistry
import work.connect.w.common.support.list.data.di.dataModule
import work.connect.w.common.support.list.ui.di.supportChatListModule

internal object SupportChatModules {
    /**
     * Each registry is listed here so the support chat list UI and its data layer are registered
     * together.
     */
    val supportChatModules: List<InstanceRegistry> = listOf(
        supportChatListModule,

        dataModule,
    )
}
