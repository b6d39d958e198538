package work.connect.w.feature.role.customer.notifications.navigation.navigations

import androidx.compose.runtime.Composable
import work.connect.w.feature.common.chats.chat.ui.view.viewmodel.CooperationChatScreenViewModel
import work.connect.w.feature.role.customer.chat.ui.ChatScreen

/**
 * Same customer ChatScreen used by the chats tab, exposed as a value so the notification flow can
 * open chat as a bottom sheet.
 */
val CustomerNotificationChatSheet: @Composable (vm: CooperationChatScreenViewModel, onCloseBottomSheet: () -> Unit) -> Unit =
    { viewModel, onCloseBottomSheet -> ChatScreen(viewModel = viewModel, onCloseBottomSheet = onCloseBottomSheet) }
