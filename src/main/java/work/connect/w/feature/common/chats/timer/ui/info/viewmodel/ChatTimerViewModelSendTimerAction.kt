/*
 * Maps one timer action and its order parameter to entity form and sends them to the repository.
 * The result, converted by mapToViewState with the order entity mapper, goes into the view model's
 * result state.
 */
package work.connect.w.feature.common.chats.timer.ui.info.viewmodel

import timer.OrderParam
import timer.TimerAction
import work.connect.w.core.base.data.util.mapToViewState

internal class ChatTimerViewModelSendTimerAction(
    private val viewModel: ChatTimerViewModel,
    private val action: TimerAction,
    private val param: OrderParam
) {
    suspend operator fun invoke() {
        viewModel.timerActionResultState.value = mapToViewState(viewModel.orderEntityMapper) {
            viewModel.timerActionRepository.perform(viewModel.timerActionMapper.mapToEntity(action), viewModel.orderParamMapper.map(param))
        }
    }
}
