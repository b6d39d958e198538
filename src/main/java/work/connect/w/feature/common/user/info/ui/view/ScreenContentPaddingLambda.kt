/*
 * Adapts a two-argument content lambda to a three-argument slot, calling it with the composer
 * unless skipping is allowed.
 */
package work.connect.w.feature.common.user.info.ui.view

import androidx.compose.runtime.Composer
import x.n_2

private class ScreenContentPaddingLambda(
    private val content: (Composer, Int) -> Unit

) : (n_2, Composer, Int) -> Unit {

    override fun invoke(p1: n_2, p2: Composer, p3: Int) {
        // nothing to redraw when the composer allows skipping
        if ((p3 and 0x51 xor 0x10) == 0 && p2.skipping) {
            // For example, p3 = 0x10 masks and xors to 0, so it may skip, while p3 = 0x11 gives 1
            // and always draws.
            p2.skipToGroupEnd()
        } else {
            content.invoke(p2, 6)
        }
    }
}
