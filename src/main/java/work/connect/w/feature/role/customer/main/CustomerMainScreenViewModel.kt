/*
 * Passes every dependency unchanged to the shared MainScreenViewModel base and overrides two of
 * its hooks: a fixed list of customer tabs and a filter that drops the tabs whose feature is
 * unavailable.
 */
package work.connect.w.feature.role.customer.main

import app.dispatchers.DispatcherProvider
import app.list.item.TitledItem
import app.userban.UserBanStatusMapper
import app.notifications.NotificationsSource
import app.nav.ChatsTab
import app.nav.HomeTab
import app.nav.OrdersTab
import app.nav.ProfileTab
import work.connect.w.data.store.feature_config.domain.usecase.ChatFeatureUseCase
import profile.RepositoryHolder
import work.connect.w.data.store.feature_config.domain.usecase.OrdersFeatureUseCase
import work.connect.w.feature.common.main.ui.info.viewmodel.MainScreenViewModel

class CustomerMainScreenViewModel(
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
    ordersFeature,
) {

    /**
     * A getter, so each read builds a new list. This order (Home, Orders, Chats, Profile) is the
     * order the filter below preserves.
     */
    override val defaultMenuItems: List<TitledItem>
        get() = listOf(
            HomeTab,
            OrdersTab,
            ChatsTab,
            ProfileTab,
        )

    override fun buildMenuItems(
        fullMenu: List<TitledItem>,
        chatAvailable: Boolean,
        inboxAvailable: Boolean,
        ordersAvailable: Boolean
    ): List<TitledItem> {
        // Keeps fullMenu's order and removes only ChatsTab when chat is off and OrdersTab when
        // orders are off; any other tab always stays. Example: the default list with
        // chatAvailable=false and ordersAvailable=true yields Home, Orders, Profile.
        return fullMenu.filter { item ->
            val removeChats = !chatAvailable && item == ChatsTab
            val removeOrders = !ordersAvailable && item == OrdersTab
            return@filter !(removeChats || removeOrders)
        }
    }
}
