package window

import android.view.View

/** What a popup window does when its size changes (e.g. keep system back gestures off its area). */
abstract class BasePopupWindowOperations {
    /**
     * Called with the view's new width and height; subclasses decide what follows.
     */
    abstract fun setSize(view: View, width: Int, height: Int)
}
