/*
 * Rounds each corner of a bitmap with its own pixel radius after scaling the source to fill an
 * output size taken from the request and centring it there. The output size is settled first. The
 * scaled source is then supplied through a BitmapShader and painted only inside a
 * rounded-rectangle path. The four radii feed key, equals and hashCode, so instances with equal
 * radii compare equal and share a key.
 */
package image.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import androidx.core.graphics.applyCanvas
import androidx.core.graphics.createBitmap
import coil.size.Scale
import decode.DimensionResolver
import kotlin.math.roundToInt
import sizing.Dimension
import ui.size.Size
import util.isOriginal

/**
 * A [Transformation] that crops an image to be rounded on all 4 corners.
 *
 * @param topLeft The radius for the top left corner in pixels.
 * @param topRight The radius for the top right corner in pixels.
 * @param bottomLeft The radius for the bottom left corner in pixels.
 * @param bottomRight The radius for the bottom right corner in pixels.
 */
class RoundedCornersTransformation(
    @JvmField val topLeft: Float = 0f,
    @JvmField val topRight: Float = 0f,
    @JvmField val bottomLeft: Float = 0f,
    @JvmField val bottomRight: Float = 0f,
) : Transformation {

    /**
     * Negative radii throw IllegalArgumentException at construction, and a zero radius leaves that
     * corner square.
     */
    init {
        require(topLeft >= 0f && topRight >= 0f && bottomLeft >= 0f && bottomRight >= 0f) {
            "All radii must be >= 0."
        }
    }

    /**
     * All four radii go into the key in declaration order, so topLeft = 8f alone appends
     * "-8.0,0.0,0.0,0.0".
     */
    override val key: String = javaClass.name + "-$topLeft,$topRight,$bottomLeft,$bottomRight"

    override suspend fun transform(bitmap: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // Output keeps the source size, the requested pixel size, or the source scaled to fill the request.
        val (outputWidth, outputHeight) = if (size.isOriginal) {
            bitmap.width to bitmap.height
        } else {
            val requestedWidth = size.width
            val requestedHeight = size.height
            if (requestedWidth is Dimension.Pixels && requestedHeight is Dimension.Pixels) {
                requestedWidth.px to requestedHeight.px
            } else {
                // Reached when at most one side is in pixels. A non-pixel side goes in as
                // Int.MIN_VALUE, and the single multiplier applied to both source sides keeps the
                // aspect ratio.
                val multiplier = DimensionResolver.computeSizeMultiplier(
                    bitmap.width,
                    bitmap.height,
                    (size.width as? Dimension.Pixels)?.px ?: Int.MIN_VALUE,
                    (size.height as? Dimension.Pixels)?.px ?: Int.MIN_VALUE,
                    Scale.FILL,
                )
                (bitmap.width * multiplier).roundToInt() to (multiplier * bitmap.height).roundToInt()
            }
        }

        val output = createBitmap(
            outputWidth,
            outputHeight,
            bitmap.config ?: Bitmap.Config.ARGB_8888,
        )
        output.applyCanvas {
            // Clears every pixel so the area outside the rounded path stays transparent.
            drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

            val matrix = Matrix()
            // This is the scale that makes the source fill the output. With a multiplier of 1, a
            // 200x100 source in a 100x100 output gives dx = -50 and dy = 0, cropping both sides
            // equally.
            val multiplier = DimensionResolver.computeSizeMultiplier(
                bitmap.width,
                bitmap.height,
                outputWidth,
                outputHeight,
                Scale.FILL,
            ).toFloat()
            val dx = (outputWidth - bitmap.width * multiplier) / 2
            val dy = (outputHeight - bitmap.height * multiplier) / 2
            matrix.setTranslate(dx, dy)
            // When points are mapped, preScale applies before the translation, so dx and dy stay
            // in output pixels.
            matrix.preScale(multiplier, multiplier)

            // CLAMP stretches edge pixels over any part of the output the scaled image does not
            // reach.
            val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            shader.setLocalMatrix(matrix)
            paint.shader = shader

            // addRoundRect wants an x and a y radius per corner, clockwise from top left, so each
            // value appears twice and bottomRight comes before bottomLeft.
            val radii = floatArrayOf(
                topLeft,
                topLeft,
                topRight,
                topRight,
                bottomRight,
                bottomRight,
                bottomLeft,
                bottomLeft,
            )
            val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
            val path = Path().apply { addRoundRect(rect, radii, Path.Direction.CW) }
            drawPath(path, paint)
        }

        return output
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RoundedCornersTransformation &&
            topLeft == other.topLeft &&
            topRight == other.topRight &&
            bottomLeft == other.bottomLeft &&
            bottomRight == other.bottomRight
    }

    override fun hashCode(): Int {
        var result = topLeft.hashCode()
        result = 31 * result + topRight.hashCode()
        result = 31 * result + bottomLeft.hashCode()
        result = 31 * result + bottomRight.hashCode()
        return result
    }
}
