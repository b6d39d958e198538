/*
 * Wraps a Boolean collector so it can receive validation states, passing on isValid() for every
 * state it is handed.
 */
package work.connect.w.feature.role.customer.order.shared_info.ui.data

import form.field.ValidationState
import kotlinx.coroutines.flow.FlowCollector
import validation.isValid

internal class MappedCollector2(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<ValidationState> {
    override suspend fun emit(value: ValidationState) {
        collector.emit(value.isValid())
    }
}
