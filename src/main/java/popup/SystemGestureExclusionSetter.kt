/*
 * On setSize, replaces the view's system gesture exclusion with a single rectangle spanning width
 * by height from the origin.
 */
package popup

import android.graphics.Rect
import android.view.View
import window.BasePopupWindowOperations

internal class SystemGestureExclusionSetter : BasePopupWindowOperations() {

    override fun setSize(view: View, width: Int, height: Int) {
        view.systemGestureExclusionRects = mutableListOf(Rect(0, 0, width, height))
    }
}
