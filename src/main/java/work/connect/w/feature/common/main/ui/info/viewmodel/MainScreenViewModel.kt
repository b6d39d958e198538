/*
 * Base view model for a main screen that exposes a ban flag drawn from notifications and a menu
 * filtered by feature availability. Subclasses supply the default menu items and the rule that
 * trims them. Whenever any of the three availability flows changes, the combined flow calls
 * buildMenuItems with those defaults. Both flows start eagerly in viewModelScope.
 */
package work.connect.w.feature.common.main.ui.info.viewmodel

import androidx.lifecycle.viewModelScope
import app.dispatchers.DispatcherProvider
import app.notifications.NotificationsSource
import app.list.item.TitledItem
import app.userban.UserBanStatusMapper
import mapping.mapWith
import viewmodel.BaseViewModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import work.connect.w.data.store.feature_config.domain.usecase.ChatFeatureUseCase
import profile.RepositoryHolder as InboxFeatureUseCase
import work.connect.w.data.store.feature_config.domain.usecase.OrdersFeatureUseCase
import work.connect.w.feature.common.notifications.common.ui.data.UserBanStatus

abstract class MainScreenViewModel(
    dispatcherProvider: DispatcherProvider,
    notificationsSource: NotificationsSource,
    val banStatusProvider: UserBanStatusMapper,
    cfuc: ChatFeatureUseCase,
    ifuc: InboxFeatureUseCase,
    ofuc: OrdersFeatureUseCase,
) : BaseViewModel(dispatcherProvider) {

    // Emits true while the latest notification state marks the user as banned.
    val isUserBanned: SharedFlow<Boolean> =
        notificationsSource.getNotifications().map {
            // A null notification value gives null here, which never equals IsBanned, so it counts
            // as not banned. distinctUntilChanged drops repeats, and the replay of 1 hands the
            // latest flag to late subscribers.
            it?.mapWith(banStatusProvider) == UserBanStatus.IsBanned
        }.distinctUntilChanged().shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    abstract val defaultMenuItems: List<TitledItem>

    /**
     * combine emits only after all three flows have emitted once. Until then, collectors see the
     * empty-set initial value, which the Collection type allows beside the list results.
     */
    val menuItems: StateFlow<Collection<TitledItem>> = combine(
        flow = cfuc.featureAvailable(),
        flow2 = ifuc.featureAvailable(),
        flow3 = ofuc.featureAvailable(),
        transform = { isChatAvailable: Boolean, isInboxAvailable: Boolean, isOrdersAvailable: Boolean ->
            buildMenuItems(
                items = defaultMenuItems,
                isChatAvailable = isChatAvailable,
                isInboxAvailable = isInboxAvailable,
                isOrdersAvailable = isOrdersAvailable
            ).toList()
        },
    ).stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())

    /**
     * Receives the latest flag for each feature and must return the menu to show. Its result is
     * copied into a new list before being published.
     */
    abstract fun buildMenuItems(
        items: List<TitledItem>,
        isChatAvailable: Boolean,
        isInboxAvailable: Boolean,
        isOrdersAvailable: Boolean,
    ): List<TitledItem>

}
