package work.connect.w.feature.role.guest.main.screens.initial

import app.dispatchers.DispatcherProvider
import app.list.item.TitledItem
import app.notifications.NotificationsSource
import routes.ChatsRoute
import routes.DashboardRoute
import routes.OrdersRoute
import routes.ProfileRoute
import app.userban.UserBanStatusMapper
import work.connect.w.data.store.feature_config.domain.usecase.ChatFeatureUseCase
import profile.RepositoryHolder
import work.connect.w.data.store.feature_config.domain.usecase.OrdersFeatureUseCase
import work.connect.w.feature.common.main.ui.info.viewmodel.MainScreenViewModel

/**
 * Вариант навигации для Гостя (не авторизованный пользователь приложения).
 *
 * @param coroutineContextProvider Платфомер специфичный диспатчер.
 * @param receiveNotificationsUseCase Use-case получение уведомлений.
 * @param chatFeature Use-case проверки фича-конфига `chat`.
 * @param ordersFeature Use-case проверки фича-конфига `orders`.
 */
class GuestMainScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    receiveNotificationsUseCase: NotificationsSource,
    notificationItemEntityMapper: UserBanStatusMapper,
    chatFeature: ChatFeatureUseCase,
    inboxFeature: RepositoryHolder,
    ordersFeature: OrdersFeatureUseCase,
) : MainScreenViewModel(
    coroutineContextProvider,
    receiveNotificationsUseCase,
    notificationItemEntityMapper,
    chatFeature,
    inboxFeature,
    ordersFeature
) {

    /**
     * Full guest menu in display order; buildMenuItems only removes entries from it, never reorders or
     * adds.
     */
    override val defaultMenuItems: List<TitledItem> get() = listOf(
        DashboardRoute,
        OrdersRoute,
        ChatsRoute,
        ProfileRoute
    )

    /**
     * Inbox availability is ignored for guests; only the chat and orders flags filter the menu.
     */
    override fun buildMenuItems(
        fullMenu: List<TitledItem>,
        isNavigationChatAvailable: Boolean,
        isNavigationInboxAvailable: Boolean,
        ordersFeatureAvailable: Boolean
    ): List<TitledItem> = fullMenu.toMutableList().apply {
        // Removes by equality, so every ChatsRoute occurrence goes, and an absent entry is a
        // no-op.
        if (!isNavigationChatAvailable) removeAll { it == ChatsRoute }
        if (!ordersFeatureAvailable) removeAll { it == OrdersRoute }
    }
}
