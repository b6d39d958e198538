/*
 * A dimension is either Undefined or a positive pixel count. Pixels compare and hash by value, so
 * equal counts match.
 */
package ui.size

sealed class Dimension2 {

    object Undefined : Dimension2() {
        override fun toString() = "Dimension.Undefined"
    }

    class Pixels(val value: Int) : Dimension2() {
        init {
            // Pixels(0) or any negative count throws IllegalArgumentException.
            require(value > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?) =
            this === other || other is Pixels && value == other.value

        override fun hashCode() = value

        override fun toString() = value.toString()
    }
}
