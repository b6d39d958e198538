package ui.size

import android.content.Context
import kotlin.math.max

data class ScreenSizeProvider(
    private val context: Context
) : SizeProvider {
    override suspend fun getSize(): Size {
        val metrics = context.resources.displayMetrics
        // Наибольшая сторона экрана используется и для ширины, и для высоты.
        val maxSide = max(metrics.widthPixels, metrics.heightPixels)
        // Produces a square, such as 1080×2400 giving 2400×2400. A zero-sized display would fail
        // the Pixels check.
        val pixels = Dimension2.Pixels(maxSide)

        return Size(pixels, pixels)
    }
}
