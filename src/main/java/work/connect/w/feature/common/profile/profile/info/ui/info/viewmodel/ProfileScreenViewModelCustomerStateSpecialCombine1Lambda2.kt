/*
 * Combine calls this factory to get an array with one null slot per source flow, then fills it
 * with the latest states.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel

import form.field.ValidationState
import kotlinx.coroutines.flow.Flow

class ProfileScreenViewModelCustomerStateSpecialCombine1Lambda2(private val flows: Array<Flow<ValidationState>>) : Function0<Array<ValidationState?>> {

    override fun invoke() : Array<ValidationState?> {
        return arrayOfNulls<ValidationState?>(flows.size)
    }
}
