package work.connect.w.feature.role.customer.order.shared_info.ui.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Nothing is emitted until every source flow has emitted at least once; one silent source blocks
 * all output.
 */
internal class CombinedBooleanFlow(private val flows: Array<Flow<Boolean>>) : Flow<Boolean> {
    // Emits true only while every source flow's latest value is true.
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        combine(*flows) { it.all { it } }.collect(collector)
    }
}
