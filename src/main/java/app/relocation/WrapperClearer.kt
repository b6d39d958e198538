/*
 * Detaches a wrapper's role object on dispose; any later cast-based wrapper call then fails.
 */
package app.relocation

import runtime.Disposable

class WrapperClearer(private val holder: TypedWrapper) : Disposable {
    override fun dispose() {
        holder.value = null
    }
}
