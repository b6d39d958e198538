/*
 * Holds the drawing steps shared by the painters: draw remembers the last alpha, color filter and
 * layout direction and acts only when one changes. A change is first offered to the subclass
 * through its apply method. A false result sends the value into a lazily built paint and marks
 * drawing for a layer. The scope is then inset, onDraw runs directly or inside the layer, and the
 * inset is undone.
 */
package app.ui.painter

import a1.f

import androidx.compose.ui.unit.LayoutDirection

import b1.n_2
import b1.u_2

import d1.e_2

abstract class Painter {
    abstract fun e_2.onDraw()
    private var paint: u_2? = null
    private var useLayer = false
    /**
     * Creates the paint on first need and reuses it afterwards.
     */
    private fun getPaint(): u_2 = paint ?: b1.c_2().also { paint = it }

    open fun applyAlpha(alpha: Float): Boolean = false
    open fun applyColorFilter(colorFilter: n_2?): Boolean = false
    open fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean = false
    abstract fun getIntrinsicSize(): Long
    private var alpha: Float = 1.0f

    private var colorFilter: n_2? = null
    private var layoutDirection = LayoutDirection.Ltr

    fun draw(
        drawScope: e_2,
        size: Long,
        alpha: Float,
        colorFilter: n_2?
    ) {
        if (this.alpha != alpha) {
            if (!applyAlpha(alpha)) {
                // Returning to 1 only updates an existing paint, so the default never allocates
                // one.
                if (alpha == 1.0f) {
                    paint?.e(alpha)
                    useLayer = false
                } else {
                    getPaint().e(alpha)
                    useLayer = true
                }
            }
            this.alpha = alpha
        }

        if (this.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    paint?.s(null)
                    useLayer = false
                } else {
                    getPaint().s(colorFilter)
                    useLayer = true
                }
            }
            this.colorFilter = colorFilter
        }

        val layoutDirection = drawScope.layoutDirection
        if (this.layoutDirection != layoutDirection) {
            applyLayoutDirection(layoutDirection)
            this.layoutDirection = layoutDirection
        }

        // Shrink the drawing area to the requested size, anchored at the top-left corner
        val translateX = f.e(drawScope.a()) - f.e(size)
        val translateY = f.c(drawScope.a()) - f.c(size)
        // With scope values 100 by 80 and size 60 by 40, translateX and translateY are both 40,
        // and the negated call after drawing restores the scope.
        drawScope.a0().b().f(0f, 0f, translateX, translateY)
        // Zero alpha or an empty size skips drawing, though the new state has already been stored.
        if (alpha > 0f && f.e(size) > 0f && f.c(size) > 0f) {
            if (useLayer) {
                // Alpha or color filter not handled by the subclass: apply them through a layer
                val bounds = mb.d_2.e(a1.c_2.c, t9.a_2.g(f.e(size), f.c(size)))
                val canvas = drawScope.a0().d()
                val paint = getPaint()
                // The finally block pairs canvas.u with canvas.q even when onDraw throws.
                try {
                    canvas.q(bounds, paint)
                    drawScope.onDraw()
                } finally {
                    canvas.u()
                }
            } else {
                drawScope.onDraw()
            }
        }
        drawScope.a0().b().f(-0f, -0f, -translateX, -translateY)
    }
}
