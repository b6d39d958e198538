/*
 * Undoes a bring-into-view registration by passing its data back to the requester's
 * implementation.
 */
package app.relocation

import androidx.compose.foundation.relocation.BringIntoViewRequesterImpl
import runtime.Disposable

class BringIntoViewRequesterDisposable(
    private val requester: BringIntoViewRequest,
    private val data: BringIntoViewData
) : Disposable {

    /**
     * The cast throws ClassCastException for any BringIntoViewRequest other than
     * BringIntoViewRequesterImpl.
     */
    override fun dispose() {
        (requester as BringIntoViewRequesterImpl).a.p(data)
    }
}
