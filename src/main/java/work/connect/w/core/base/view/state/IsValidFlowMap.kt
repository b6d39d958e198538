/*
 * A Boolean flow that collects upstream only when it is itself collected, passing each value
 * through mapper's validator and emitting the result.
 */
package work.connect.w.core.base.view.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import form.field.ValidatedValue

class IsValidFlowMap(
    private val upstream: Flow<Any?>,
    private val mapper: ValidatedValue<Any?>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect {
            collector.emit(mapper.validator(it))
        }
    }
}
