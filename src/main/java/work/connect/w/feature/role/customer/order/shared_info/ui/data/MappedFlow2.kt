/*
 * Maps a validation-state flow to Booleans lazily: every collect re-collects upstream through
 * MappedCollector2, which emits isValid() for each state received.
 */
package work.connect.w.feature.role.customer.order.shared_info.ui.data

import form.field.ValidationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedFlow2(private val upstream: Flow<ValidationState>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MappedCollector2(collector))
    }
}
