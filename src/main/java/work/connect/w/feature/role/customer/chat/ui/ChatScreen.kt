package work.connect.w.feature.role.customer.chat.ui

import androidx.compose.runtime.Composable
import work.connect.w.feature.common.chats.chat.ui.view.viewmodel.CooperationChatScreenViewModel
import work.connect.w.feature.role.specialist.chat.ui.SpecialistFunctionalityOfChatScreen

/**
 * The customer's panel in the cooperation chat's bottom sheet. The view model offers each role its
 * own items (bottomSheetItems), so the customer's panel is drawn by the same composable as the
 * specialist's.
 */
@Composable
fun ChatScreen(
    viewModel: CooperationChatScreenViewModel,
    onCloseBottomSheet: () -> Unit,
) = SpecialistFunctionalityOfChatScreen(viewModel, onCloseBottomSheet)
