package coil.transition

import android.graphics.drawable.Drawable
import target.Target

/**
 * CrossfadeTransition fades from this drawable, which may be null.
 */
interface TransitionTarget : Target {

    /** Get the current drawable to be shown on the target. */
    fun getDrawable(): Drawable?
}
