/*
 * Paints a region of an image, given by srcOffset and srcSize, into whatever size the painter is
 * drawn at. The constructor rejects regions that fall outside the image. The inherited draw then
 * runs onDraw with the stored alpha and color filter. Both apply overrides return true, so draw
 * never needs a layer for this painter.
 */
package app.ui.painter

import a1.f

import b1.n_2
import b1.q_2

import d1.e_2

import f2.g_2
import f2.i_2

class BitmapPainter(
    private val image: q_2,
    private val srcOffset: Long,
    private val srcSize: Long
) : Painter() {
    private var alpha: Float = 1.0f
    private var colorFilter: n_2? = null
    // 1 stands for the "Low" filter quality
    private var filterQuality: Int = 1
    private val intrinsicSize: Long

    init {
        // Throws IllegalArgumentException unless both offset components are non-negative and both
        // size components lie between zero and image.d() and image.a() respectively.
        require(
            g_2.c(srcOffset) >= 0 &&
                    g_2.d(srcOffset) >= 0 &&
                    i_2.c(srcSize) >= 0 &&
                    i_2.b(srcSize) >= 0 &&
                    i_2.c(srcSize) <= image.d() &&
                    i_2.b(srcSize) <= image.a()
        )
        // Assigned only after the check passes, so no painter exists with an invalid region.
        intrinsicSize = srcSize
    }

    override fun getIntrinsicSize(): Long = x6.c_2.g0(intrinsicSize)

    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: n_2?): Boolean {
        this.colorFilter = colorFilter
        return true
    }


    override fun e_2.onDraw() {
        // Draws the source region scaled to the rounded size of the draw scope
        e_2.a_2.b(
            this,
            image,
            srcOffset,
            srcSize,
            0L,
            x6.c_2.e(p6.a_2.u0(f.e(this.a())), p6.a_2.u0(f.c(this.a()))),
            alpha,
            null,
            colorFilter,
            0,
            filterQuality,
            328,
            null
        )
    }

    /**
     * Equality ignores alpha and colorFilter, so painters that differ only in those compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false
        if (image != other.image) return false
        if (!g_2.b(srcOffset, other.srcOffset)) return false
        if (!i_2.a(srcSize, other.srcSize)) return false
        if (!mb.d_2.l(filterQuality, other.filterQuality)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun toString(): String {
        // Quality codes 0 to 3 get names, and any other value prints as Unknown.
        val qualityName = when {
            mb.d_2.l(filterQuality, 0) -> "None"
            mb.d_2.l(filterQuality, 1) -> "Low"
            mb.d_2.l(filterQuality, 2) -> "Medium"
            mb.d_2.l(filterQuality, 3) -> "High"
            else -> "Unknown"
        }
        return "BitmapPainter(image=$image, srcOffset=${g_2.e(srcOffset)}, srcSize=${i_2.d(srcSize)}, filterQuality=$qualityName)"
    }
}
