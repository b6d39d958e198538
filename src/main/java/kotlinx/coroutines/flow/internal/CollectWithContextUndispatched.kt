package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Block run in the new context: hands the given collector to the operator's flowCollect.
 */
internal fun <S, T> ChannelFlowOperator<S, T>.collectWithContextUndispatchedBlock(): suspend (FlowCollector<T>) -> Unit =
    { collector -> flowCollect(collector) }
