package app.layout

import androidx.compose.foundation.text.selection.HandleReferencePoint
import androidx.compose.ui.unit.LayoutDirection
import layoutunit.IntOffset
import layoutunit.IntRect
import layoutunit.IntSize
import popup.PopupPositionProvider

/**
 * Position provider for handles used by cursor and text selection. It takes in a point , the point is
 * one of the corners of the reference rect provided by the [HandleReferencePoint], to indicate which point
 * should be used to anchor this popup.
 *
 * @param referencePoint Indicate which corner of the reference will be used to anchor the popup window.
 * @param offset the offset of the popup panel relative to the anchor corner.
 */
internal class HandlePositionProvider(
    private val referencePoint: HandleReferencePoint,
    private val offset: IntOffset,
) : PopupPositionProvider {

    /**
     * windowSize and layoutDirection are not used. The position depends only on the anchor's
     * top-left, offset and popup width.
     */
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        return when (referencePoint) {
            HandleReferencePoint.TopLeft -> anchorBounds.topLeft + offset
            // Shifts left by the full popup width so the popup's right edge meets the anchor.
            // Example: width 40 at x 100 with zero offset gives x 60.
            HandleReferencePoint.TopRight -> anchorBounds.topLeft + offset - IntOffset(popupContentSize.width, 0)
            // Half the width centres the popup. Width 40 at x 100 gives x 80; odd widths round
            // down through integer division.
            HandleReferencePoint.TopMiddle -> anchorBounds.topLeft + offset - IntOffset(popupContentSize.width / 2, 0)
        }
    }
}
