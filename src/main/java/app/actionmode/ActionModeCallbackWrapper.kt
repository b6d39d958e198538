/*
 * Adapts an ActionModeCallback to the platform ActionMode.Callback2 on API 23 and up. Item clicks
 * and menu creation go to the wrapped callback, and the floating toolbar is placed using the
 * callback's contentRect.
 */
package app.actionmode

import android.graphics.Rect
import android.os.Build
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.M)
internal class ActionModeCallbackWrapper(
    private val callback: ActionModeCallback
) : ActionMode.Callback2() {

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = callback.onActionItemClicked(mode, item)

    /**
     * Always returns true, so the mode starts whatever the wrapped callback returns.
     */
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        callback.onCreateActionMode(mode, menu)
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {}

    /**
     * toInt truncates each float edge toward zero, so a left of 10.7 becomes 10. A null outRect is
     * skipped.
     */
    override fun onGetContentRect(mode: ActionMode, view: View, outRect: Rect?) {
        val rect = callback.contentRect
        outRect?.set(
            rect.left.toInt(),
            rect.top.toInt(),
            rect.right.toInt(),
            rect.bottom.toInt()
        )
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

}
