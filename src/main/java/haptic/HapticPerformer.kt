/*
 * Forwards a HapticFeedbackConstants value to the held View, but only LONG_PRESS and
 * TEXT_HANDLE_MOVE. Any other type is ignored, and the result of performHapticFeedback is
 * discarded.
 */
package haptic

import android.view.HapticFeedbackConstants
import android.view.View

class HapticPerformer(private val view: View) : HapticEffect {

    override fun perform(type: Int) {
        when (type) {
            HapticFeedbackConstants.LONG_PRESS -> {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }

            HapticFeedbackConstants.TEXT_HANDLE_MOVE -> {
                view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
            }
        }
    }
}
