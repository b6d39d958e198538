/*
 * Shows a scrolling column of notifications. Each row gets translated text, a tint chosen by the
 * notification kind, and an optional click action that opens order details, chat or a promotion. A
 * side effect watches which rows are laid out on screen and passes the matching notifications to
 * readNotification. Navigation and read-marking are left to the caller's lambdas; this code keeps
 * only the scroll state.
 */
package work.connect.w.feature.common.notifications.notifications.info.ui.info.list.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import notifications.item.NotificationItem
import strings.insertValues
import app.theme.ColorPalette
import work.connect.w.core.base.view.theme.LocalSpacing
import work.connect.w.feature.common.locale.ui.translate
import work.connect.w.feature.common.notifications.notifications.info.ui.info.data.NotificationName
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus

@Composable
fun NotificationList(
    notificationList: List<NotificationItem>,
    goToOrderDetails: (String, String) -> Unit,
    goToPromotionScreen: (String) -> Unit,
    goToChatScreen: (String) -> Unit,
    readNotification: (List<NotificationItem>) -> Unit,
) {
    // One state object is shared by the column and the effect below, so the effect reads the
    // indexes of the rows the column actually laid out.
    val listState = rememberLazyListState()

    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(LocalSpacing.current.normalSpacing),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.normalSpacing),
    ) {
        items(notificationList.size) {
            val notification = notificationList[it]

            // The translated template is passed to insertValues with the message values and the
            // "%values" marker.
            val text = translate(notification.message.translatableText).insertValues(notification.message.values, "%values")

            // The when has no else branch, so a new NotificationName will not compile until it is
            // put into one of these groups.
            val tintColor = when (notification.name) {
                NotificationName.OrderInWork,
                NotificationName.OrderCreated,
                NotificationName.OrderPriceFixed,
                NotificationName.PromotionIsBuy,
                NotificationName.OrderProposalForCooperation,
                NotificationName.NeedToUpdateSpecialistsCountForOrder,
                NotificationName.OrderCompleted,
                NotificationName.Welcome,
                NotificationName.UserUnban -> MaterialTheme.colors.primary

                // Cancellation, deletion and ban notices use the palette colour instead of the
                // theme primary.
                NotificationName.OrderCancelled,
                NotificationName.DeleteUser,
                NotificationName.DeleteUserAvatar,
                NotificationName.UserBan -> ColorPalette.paletteColor01
            }
            // A lambda is built for every row, but takeIf keeps it only when
            // detailsButtonIsAvailable is true. Otherwise onClick is null.
            val navigateTo: (() -> Unit)? = {
                when (notification.name) {
                    // The status argument is always UNRECOGNISED's name and is never read from the
                    // notification.
                    NotificationName.OrderInWork,
                    NotificationName.OrderCompleted,
                    NotificationName.OrderCreated,
                    NotificationName.OrderCancelled -> goToOrderDetails(
                        notification.referrerTo,
                        OrderStatus.UNRECOGNISED.name
                    )

                    NotificationName.OrderPriceFixed,
                    NotificationName.OrderProposalForCooperation -> goToChatScreen(notification.referrerTo)

                    NotificationName.PromotionIsBuy -> goToPromotionScreen(notification.referrerTo)

                    // These kinds have no destination, so a row with the details button on still
                    // gets a click that does nothing.
                    NotificationName.Welcome,
                    NotificationName.UserBan,
                    NotificationName.UserUnban,
                    NotificationName.DeleteUserAvatar,
                    NotificationName.NeedToUpdateSpecialistsCountForOrder,
                    NotificationName.DeleteUser -> Unit
                }
            }.takeIf {
                notification.detailsButtonIsAvailable
            }

            // The read flag drives the row's selected look.
            NotificationListItem(
                notificationMessage = text,
                color = tintColor,
                sendAt = notification.createdAt,
                isSelected = notification.isRead,
                onClick = navigateTo,
            )
        }
    }

    // Marks the currently visible notifications as read.
    LaunchedEffect(listState, notificationList) {
        // The visible items are read whenever the set of laid-out items changes, and again
        // whenever the list itself changes.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.map { it.index } }
            .collect { indexes ->
                indexes
                    .mapNotNull {
                        // getOrNull drops indexes that fall outside the current list. For example,
                        // visible indexes [3, 4] against a four-item list yield only item 3.
                        notificationList.getOrNull(it)
                    }
                    .takeIf {
                        // When no rows are visible, such as with an empty list, readNotification
                        // is not called.
                        it.isNotEmpty()
                    }
                    ?.let {
                        readNotification(it)
                    }
            }
    }
}
