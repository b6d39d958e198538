/*
 * Combines several field-state flows through the coroutines library's internal combine, which this
 * file can reach because the visibility checks are suppressed. Once every source has emitted, each
 * new state produces view data from the latest values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel

import chat.ChatViewData
import form.field.ValidationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

class ProfileScreenViewModelCustomerStateSpecialCombine1(
    private val flows: Array<Flow<ValidationState>>,
) : Flow<ChatViewData> {
    /**
     * Every collect subscribes to all the sources again.
     */
    override suspend fun collect(
        collector: FlowCollector<ChatViewData>,
    ) {
        // Combines the latest field states and emits view data built from the first one
        collector.combineInternal(
            flows,
            ProfileScreenViewModelCustomerStateSpecialCombine1Lambda2(flows),
            ProfileScreenViewModelCustomerStateSpecialCombine1Lambda3(),
        )
    }
}
