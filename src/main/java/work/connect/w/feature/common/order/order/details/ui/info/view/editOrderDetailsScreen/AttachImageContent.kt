/*
 * Wraps a call to the AttachImage composable in an object whose invoke is @Composable. The
 * modifier, the order state and the three callbacks are captured once at construction. They are
 * then passed through in the same order each time invoke is composed.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

import androidx.compose.runtime.Composable
import order.model.AttachedImage
import order.model.OrderState
import work.connect.w.core.base.data.ImageVO
import x.f

class AttachImageContent(
    private val modifier: f,
    private val imageInfo: OrderState,
    private val onChange: (AttachedImage) -> Unit,
    private val onDismiss: () -> Unit,
    private val onPick: (ImageVO) -> Unit,
) {
    @Composable
    operator fun invoke() {
        AttachImage(
            modifier,
            imageInfo,
            onChange,
            onDismiss,
            onPick,
        )
    }
}
