/*
 * Transform step of the combine: turns the latest field states into view data that carries only
 * the first state's message.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel

import chat.ChatViewData
import form.field.ValidationState
import kotlinx.coroutines.flow.FlowCollector

class ProfileScreenViewModelCustomerStateSpecialCombine1Lambda3 : suspend (FlowCollector<ChatViewData>, Array<ValidationState>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ChatViewData>, values: Array<ValidationState>) {
        // values must hold at least one element, or values[0] throws.
        collector.emit(
            ChatViewData(
                values[0].message
            )
        )
    }
}
