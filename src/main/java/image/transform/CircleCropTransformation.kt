/*
 * Crops a bitmap to a circle as wide as its shorter edge, centred on the source, and does not use
 * the size argument. The square output gets an anti-aliased circle first, then the source is drawn
 * over it.
 */
package image.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.core.graphics.createBitmap
import ui.size.Size

/** A [Transformation] that crops an image as a circle. */
class CircleCropTransformation : Transformation {

    override val key: String = javaClass.name

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        val minEdge = minOf(input.width, input.height)
        val radius = minEdge / 2f

        val output = createBitmap(minEdge, minEdge, input.config ?: Bitmap.Config.ARGB_8888)
        Canvas(output).apply {
            drawCircle(radius, radius, radius, paint)

            // Set after the circle is drawn, SRC_IN keeps source pixels only where the circle is
            // opaque.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            // These offsets centre the source: a 200x100 input gives radius 50, left -50 and top
            // 0.
            drawBitmap(
                input,
                radius - input.width / 2f,
                radius - input.height / 2f,
                paint,
            )
        }

        return output
    }

    override fun equals(other: Any?): Boolean = other is CircleCropTransformation

    override fun hashCode(): Int = javaClass.hashCode()
}
