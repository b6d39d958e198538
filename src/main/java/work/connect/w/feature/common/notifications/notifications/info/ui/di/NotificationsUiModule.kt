package work.connect.w.feature.common.notifications.notifications.info.ui.di

import org.koin.dsl.module
import work.connect.w.feature.common.notifications.notifications.info.ui.info.NotificationScreenViewModel

/**
 * **NotificationsUiModule**
 *
 * Koin **UI module** providing the notifications view model.
 *
 * @see org.koin.dsl.module
 * @see NotificationScreenViewModel
 */
val notificationsUiModule = module {
    // factory yields a new view model on every injection, so no state is shared between screens.
    // Each get() resolves one constructor argument by type from other loaded modules; a missing
    // binding fails at resolution time.
    factory { NotificationScreenViewModel(get(), get(), get(), get()) }
}
