/*
 * Adapts the shared notifications, chats, orders and profile screens to the guest's tab calls.
 * Each function keeps no state of its own: it hands its callbacks to the shared screen's
 * parameters in the order they are declared, and places enterToTheAppDialog where that screen can
 * draw it.
 */
package work.connect.w.feature.role.guest.main.navigation

import androidx.compose.runtime.Composable
import work.connect.w.feature.common.chats.chat.list.ui.view.ChatsScreen
import work.connect.w.feature.role.customer.order.orders.ui.view.CustomerOrdersScreen as CustomerOrdersTabScreen
import app.navigation2.NavFlowNavigator
import work.connect.w.feature.common.notifications.notifications.info.ui.info.NotificationsScreen as NotificationsTabScreen
import work.connect.w.feature.common.profile.profile.info.ui.info.ProfileScreen as ProfileTabScreen

// The guest's tabs: the shared tab screens with the guest's callbacks. enterToTheAppDialog goes into
// the screen's own content slot, drawn over it.

@Composable
internal fun NotificationsScreen(
    openSettings: (String, String) -> Unit,
    openNotificationInfo: (String) -> Unit,
    onChangeTypeView: () -> Unit,
    enterToTheAppDialog: @Composable () -> Unit,
) = NotificationsTabScreen(
    goToOrderDetails = openSettings,
    goToChatScreen = openNotificationInfo,
    onBackClick = onChangeTypeView,
    topContent = enterToTheAppDialog,
)

/**
 * The navigator goes through unchanged, and the dialog fills the chats screen's content slot, so
 * the chats screen decides where it is drawn.
 */
@Composable
internal fun ChatsListScreen(
    featureNavigator: NavFlowNavigator,
    openChat: (String) -> Unit,
    enterToTheAppDialog: @Composable () -> Unit,
) = ChatsScreen(
    featureNavigator = featureNavigator,
    goToChatScreen = openChat,
    content = enterToTheAppDialog,
)

/**
 * The dialog is always composed here; whether it shows anything is left to the lambda the caller
 * passes.
 */
@Composable
internal fun CustomerOrdersScreen(
    orderStatus: String,
    openEditOrderScreen: () -> Unit,
    openOrderInfo: (String, String) -> Unit,
    openEditFlow: (String, String) -> Unit,
    enterToTheAppDialog: @Composable () -> Unit,
) {
    // orderStatus is passed by position as the screen's first argument, so it must stay first if
    // that screen's parameters are reordered.
    CustomerOrdersTabScreen(
        orderStatus,
        onCreateOrderClick = openEditOrderScreen,
        onOrderStatusClick = openOrderInfo,
        onOrderDetailsClick = openEditFlow,
    )
    // The orders screen has no slot of its own; the dialog is drawn after it, on top.
    enterToTheAppDialog()
}

/**
 * The shared profile screen passes a value to nextScreen (a user id) and to goToOtpCodeScreen (a
 * phone number). The wrapping lambdas drop that value, because the guest callbacks take none.
 * userImageUrl is passed as the screen's token.
 */
@Composable
internal fun ProfileScreen(
    role: String,
    userImageUrl: String,
    onBecomeCustomerClick: () -> Unit,
    onBecomeContractorClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onChangeRoleClick: () -> Unit,
    enterToTheAppDialog: @Composable () -> Unit,
) = ProfileTabScreen(
    userRole = role,
    token = userImageUrl,
    nextScreen = { onBecomeCustomerClick() },
    openFavouritesScreen = onBecomeContractorClick,
    goToOtpCodeScreen = { onSettingsClick() },
    logout = onChangeRoleClick,
    content = enterToTheAppDialog,
)
