/*
 * Contract for window-level popup work: setting gesture exclusion for a view's bounds, sizing a
 * view, and applying new layout params through a WindowManager.
 */
package popup

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

interface PopupWindowOperations {

    fun setGestureExclusion(view: View, bound: Rect)

    fun setSize(view: View, width: Int, height: Int)

    fun updateViewLayout(
        windowManager: WindowManager,
        popupView: View,
        params: ViewGroup.LayoutParams
    )

}
