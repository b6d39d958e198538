/*
 * Loads notifications through a use case and exposes them to the screen as view states, and marks
 * chosen notifications as read. getAllNotifications runs once from init and can be called again.
 * Each call replaces the inner flow held in notificationsState, so collectors must switch to the
 * latest inner flow. Loaded results become a snapshot list that is also kept in
 * notificationEntities. Failures become Failure, and Loading or Empty become Idle.
 */
package work.connect.w.feature.common.notifications.notifications.info.ui.info

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import androidx.compose.runtime.toMutableStateList
import app.result2.UiState
import util.ObjectUtils
import app.notification2.NotificationEntityListMapper
import notifications.item.NotificationItem
import app.result.ViewState
import app.remote4.NotificationUseCase
import app.remote4.UpdateNotificationUseCase
import viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class NotificationScreenViewModel(
    private val coroutineContextProvider: DispatcherProvider,
    private val notificationUseCase: NotificationUseCase,
    private val updateNotificationUseCase: UpdateNotificationUseCase,
    private val notificationEntityListMapper: NotificationEntityListMapper
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Holds a flow rather than a value: it starts as a single Loading emission until the first
     * launch swaps in the mapped use case flow.
     */
    private val notificationsState =
        MutableStateFlow<Flow<ViewState<SnapshotStateList<NotificationItem>>>>(flowOf(ViewState.Loading))
    val notifications = notificationsState.asStateFlow()

    /**
     * Replaced with the newest mapped list on every Loaded emission; starts empty.
     */
    private val notificationEntities =
        MutableStateFlow<SnapshotStateList<NotificationItem>>(SnapshotStateList())

    val searchQuery = MutableStateFlow("")
    val searchQueryState = searchQuery.asStateFlow()

    init {
        getAllNotifications()
    }

    fun getAllNotifications() {
        launch {
            // The map is lazy, so mapping and the notificationEntities write run only when the
            // screen collects the inner flow, and again on each new collection.
            notificationsState.value = notificationUseCase.getAllNotifications().map { state ->
                when (state) {
                    is UiState.Loaded -> {
                        // A snapshot state list lets Compose recompose when items are added or
                        // removed.
                        val items = notificationEntityListMapper.map(state.value).toMutableStateList()
                        notificationEntities.value = items
                        ViewState.Content(items)
                    }
                    is UiState.Failed -> ViewState.Failure(ObjectUtils.toFailureCause(state.cause))
                    // The use case reports an empty list as Loading; both show the empty placeholder.
                    UiState.Loading, UiState.Empty -> ViewState.Idle
                }
            }
        }
    }

    /**
     * Marks the given notifications as read on the server, one request per notification.
     */
    fun readNotification(notifications: List<NotificationItem>) {
        launch {
            // Requests run one after another in list order inside a single coroutine; an empty
            // list sends nothing.
            notifications.forEach { notification ->
                updateNotificationUseCase.updateNotification(notification.id)
            }
        }
    }
}
