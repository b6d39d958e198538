package ui.pointer

import androidx.compose.ui.platform.ViewConfiguration
import kotlin.coroutines.Continuation

/**
 * Scope for pointer input handlers, with access to view configuration and a way to run event-scope
 * blocks.
 */
interface PointerInputScope : androidx.compose.ui.unit.Density {
    /**
     * The [ViewConfiguration] for the current view.
     */
    fun getViewConfiguration(): ViewConfiguration

    /**
     * Runs [block] in a [PointerEventScope] and returns its result.
     */
    suspend fun <R> runPointerScope(block: Function2<PointerEventScope, Continuation<R>, Any?>): R
}
