/*
 * Gathers the Koin modules of support chat, notifications and common payments into one list that
 * callers load together. Support chat has three modules: a data and a UI module for its list, and
 * a UI module for the chat screen. Notifications and payments each have a data and a UI module.
 */
package app.shared

import org.koin.core.module.Module
import work.connect.w.common.support.list.data.di.supportChatListDataModule
import work.connect.w.common.support.list.ui.di.supportChatListUiModule
import work.connect.w.feature.common.chat.support.di.supportChatUiModule
import work.connect.w.feature.common.notifications.notifications.info.ui.di.notificationsDataModule
import work.connect.w.feature.common.notifications.notifications.info.ui.di.notificationsUiModule
import work.connect.w.feature.common.payment.ui.di.commonPaymentDataModule
import work.connect.w.feature.common.payment.ui.di.commonPaymentUiModule

/**
 * Features both roles share: support chat, notifications and payments.
 */
object SharedFeatureModules {
    /**
     * Initialised once, when the object is first accessed, so every reader gets the same read-only
     * list.
     */
    val modules: List<Module> = listOf(
        supportChatListDataModule,
        supportChatListUiModule,
        supportChatUiModule,
        notificationsDataModule,
        notificationsUiModule,
        commonPaymentDataModule,
        commonPaymentUiModule,
    )
}
