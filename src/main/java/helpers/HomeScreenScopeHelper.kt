package helpers

/** Layout arithmetic shared by the alignments. */
object HomeScreenScopeHelper {
    /** The offset of a bias alignment: the centre offset scaled by (base + bias), rounded; bias -1 gives 0, 1 gives twice the centre. */
    fun offsetForBias(base: Int, bias: Float, center: Float): Int = Math.round(center * (base + bias))
}
