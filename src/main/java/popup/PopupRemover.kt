/*
 * Disposable that tears down a PopupLayout. It calls e(), clears the view_tree_lifecycle_owner
 * tag, then passes the layout to Q.removeViewImmediate.
 */
package popup

import androidx.compose.ui.window.PopupLayout
import effect.Disposable
import work.connect.w.R

class PopupRemover(private val popupLayout: PopupLayout) : Disposable {

    override fun dispose() {
        popupLayout.e()
        // Remove the window
        popupLayout.setTag(R.id.view_tree_lifecycle_owner, null)
        popupLayout.Q.removeViewImmediate(popupLayout)
    }
}
