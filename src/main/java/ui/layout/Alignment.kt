/*
 * Alignment comes in two forms. The two-axis align takes a packed Long size and space and returns
 * a packed offset. The single-axis Horizontal and Vertical interfaces work on Ints, and only
 * Horizontal receives a layout direction. Every preset in the companion is a bias-based instance.
 */
package ui.layout

import androidx.compose.ui.unit.LayoutDirection

interface Alignment {
    fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long

    /**
     * These are functional interfaces, so a lambda can serve as a one-axis alignment.
     */
    fun interface Horizontal {
        fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int
    }

    fun interface Vertical {
        fun align(size: Int, space: Int): Int
    }

    companion object {
        /**
         * Bias -1 means start or top, 0 means center, and 1 means end or bottom. The first
         * argument is horizontal and the second is vertical.
         */
        val TopStart: Alignment = BiasAlignment(-1f, -1f)
        val TopCenter: Alignment = BiasAlignment(0f, -1f)
        val TopEnd: Alignment = BiasAlignment(1f, -1f)
        val CenterStart: Alignment = BiasAlignment(-1f, 0f)
        val Center: Alignment = BiasAlignment(0f, 0f)
        val CenterEnd: Alignment = BiasAlignment(1f, 0f)
        val BottomStart: Alignment = BiasAlignment(-1f, 1f)
        val BottomCenter: Alignment = BiasAlignment(0f, 1f)
        val BottomEnd: Alignment = BiasAlignment(1f, 1f)

        val Top: Vertical = BiasAlignment.Vertical(-1f)
        val CenterVertically: Vertical = BiasAlignment.Vertical(0f)
        val Bottom: Vertical = BiasAlignment.Vertical(1f)

        val Start: Horizontal = BiasAlignment.Horizontal(-1f)
        val CenterHorizontally: Horizontal = BiasAlignment.Horizontal(0f)
        val End: Horizontal = BiasAlignment.Horizontal(1f)
    }
}
