/*
 * Groups the notifications data and UI Koin modules into one list so they can be loaded together.
 */
package notifications

import org.koin.core.module.Module
import work.connect.w.feature.common.notifications.notifications.info.ui.di.notificationsDataModule
import work.connect.w.feature.common.notifications.notifications.info.ui.di.notificationsUiModule

object NotificationModules {
    val modules: List<Module> = listOf(
        notificationsDataModule,
        notificationsUiModule
    )
}
