/*
 * Writes the disallow-intercept flag into the held filter's G; does nothing while filter is null.
 */
package ui.pointer

import androidx.compose.ui.input.pointer.PointerInteropFilter

class DisallowInterceptSetter : Function1<Boolean, Unit> {
    var filter: PointerInteropFilter? = null

    override fun invoke(disallowIntercept: Boolean) {
        filter?.G = disallowIntercept
    }
}
