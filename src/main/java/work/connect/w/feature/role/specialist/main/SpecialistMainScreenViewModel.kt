/*
 * Gives the shared MainScreenViewModel the specialist's bottom menu; every constructor dependency
 * goes straight to the base class. This class declares the four default items and returns a
 * filtered copy of a given menu based on flags.
 */
package work.connect.w.feature.role.specialist.main

import app.dispatchers.DispatcherProvider
import app.notifications.NotificationsSource
import specialist.nav.ChatsTab as ChatMenuItem
import specialist.nav.HomeTab as LeadingMenuItem
import specialist.nav.OrdersTab as OrdersMenuItem
import specialist.nav.ProfileTab as TrailingMenuItem
import work.connect.w.data.store.feature_config.domain.usecase.ChatFeatureUseCase
import profile.RepositoryHolder
import work.connect.w.data.store.feature_config.domain.usecase.OrdersFeatureUseCase
import work.connect.w.feature.common.main.ui.info.viewmodel.MainScreenViewModel
import app.userban.UserBanStatusMapper
import app.list.item.TitledItem

class SpecialistMainScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    receiveNotificationsUseCase: NotificationsSource,
    notificationItemEntityMapper: UserBanStatusMapper,
    chatFeature: ChatFeatureUseCase,
    inboxFeature: RepositoryHolder,
    ordersFeature: OrdersFeatureUseCase
) : MainScreenViewModel(
    coroutineContextProvider,
    receiveNotificationsUseCase,
    notificationItemEntityMapper,
    chatFeature,
    inboxFeature,
    ordersFeature
) {
    /**
     * Order here is the order shown. Leading and trailing items are never filtered out by
     * buildMenuItems.
     */
    override val defaultMenuItems: List<TitledItem> get() = listOf(
        LeadingMenuItem,
        OrdersMenuItem,
        ChatMenuItem,
        TrailingMenuItem
    )

    // Drops the menu items whose features are turned off
    override fun buildMenuItems(
        fullMenu: List<TitledItem>,
        showFirstItem: Boolean,
        showMiddleItem: Boolean,
        showSecondItem: Boolean
    ): List<TitledItem> {
        // Copying keeps fullMenu unchanged; removeAll drops every equal entry, and a missing item
        // is simply not removed.
        val list = fullMenu.toMutableList()
        // Example: defaultMenuItems with showFirstItem false and showSecondItem true gives
        // Leading, Orders, Trailing.
        if (!showFirstItem) list.removeAll { it == ChatMenuItem }
        // With both flags false, only Leading and Trailing remain; showMiddleItem plays no part in
        // the result.
        if (!showSecondItem) list.removeAll { it == OrdersMenuItem }
        return list
    }
}
