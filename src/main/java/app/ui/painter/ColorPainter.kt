/*
 * Fills its draw area with one color and reports f.d as its intrinsic size. It keeps alpha and
 * color filter itself and returns true from both apply methods, so Painter.draw calls it directly
 * without a layer.
 */
package app.ui.painter

import a1.f

import b1.m_2
import b1.n_2

import d1.e_2

class ColorPainter(private val color: Long) : Painter() {

    private val intrinsicSize = f.d
    private var alpha: Float = 1.0f
    private var colorFilter: n_2? = null

    override fun getIntrinsicSize() = intrinsicSize

    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: n_2?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun e_2.onDraw() {
        // Fills the whole draw scope with the color
        e_2.a_2.h(this, color, 0L, 0L, alpha, null, colorFilter, 0, 86, null)
    }

    /**
     * Equality and hashCode depend on the color alone, not on alpha or filter.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorPainter) return false
        if (!m_2.c(color, other.color)) return false
        return true
    }

    override fun hashCode(): Int = m_2.i(color)

    override fun toString(): String = "ColorPainter(color=${m_2.j(color)})"
}
