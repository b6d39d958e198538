/*
 * Abstract base whose four final overrides each pass the given width or height straight to a
 * method of the measurable and return its result, so subclasses cannot change these answers.
 */
package app.animation.fling

import androidx.compose.ui.layout.a_2
import n1.g_2
import n1.h_2

abstract class IntrinsicSizeModifier : a_2 {

    final override fun h_2.Y(measurable: g_2, width: Int): Int {
        return measurable.d(width)
    }

    final override fun h_2.e0(measurable: g_2, height: Int): Int {
        return measurable.u(height)
    }

    final override fun h_2.Q(measurable: g_2, height: Int): Int {
        return measurable.r0(height)
    }

    final override fun h_2.f(measurable: g_2, width: Int): Int {
        return measurable.J(width)
    }


}
