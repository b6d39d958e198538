/*
 * Pairs a width and a height; UNSPECIFIED leaves both Undefined.
 */
package ui.size

data class Size(val width: Dimension2, val height: Dimension2) {
    companion object {
        val UNSPECIFIED = Size(Dimension2.Undefined, Dimension2.Undefined)
    }
}
