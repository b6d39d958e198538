package app.actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.geometry.Rect

/** The text toolbar's side of a floating action mode: its menu, its clicks and the content it points at. */
interface ActionModeCallback {
    val contentRect: Rect
    /**
     * Returning true lets the action mode start; false cancels it.
     */
    fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean
    /**
     * Returns true when the click was handled.
     */
    fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean
}
