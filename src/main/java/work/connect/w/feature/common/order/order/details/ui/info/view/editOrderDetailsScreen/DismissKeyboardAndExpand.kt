/*
 * Calls a on the optional keyboard controller, which is skipped when it is null, and then always
 * passes true to b of expanded.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

import androidx.compose.ui.platform.z0_2
import z0.e_2

class DismissKeyboardAndExpand(
    private val keyboardController: z0_2?,
    private val expanded: e_2,
) : () -> Unit {
    override operator fun invoke() {
        keyboardController?.a()
        expanded.b(true)
    }
}
