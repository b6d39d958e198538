/*
 * Adapts a CancelableSource handle to Disposable by forwarding cancel calls.
 */
package lifecycle

import cancelable.CancelableSource
import disposable.Disposable

class CancelableHandle(val handle: CancelableSource.Handle) : Disposable {
    override fun cancel() {
        handle.cancel()
    }
}
