package app.theme

import d0.g_2
import g0.i0

object Shapes {
    /**
     * Corner sizes grow small to large as 2, 8 and 16.
     */
    val cornerShapes = i0(
        small = g_2.a(2),
        medium = g_2.a(8),
        large = g_2.a(16)
    )
}
