/*
 * A modifier chain that can be queried with any and reduced with foldIn or foldOut. An Element is
 * a one-item chain that applies each operation to itself once. The companion is the empty chain.
 * The then method joins chains through combineModifiers.
 */
package ui.layout

interface Modifier2 {

    interface Element : Modifier2 {
        /**
         * The defaults for a lone element call the predicate or operation exactly once, on this
         * element.
         */
        override fun any(predicate: Function1<Element, Boolean>): Boolean = predicate(this)

        override fun <R> foldIn(initial: R, operation: Function2<Element, R, R>): R = operation(this, initial)

        override fun <R> foldOut(initial: R, operation: Function2<R, Element, R>): R = operation(initial, this)
    }

    fun any(predicate: Function1<Element, Boolean>): Boolean

    /**
     * The foldIn operation receives the element first and the accumulator second, while foldOut
     * takes them in the reverse order.
     */
    fun <R> foldIn(initial: R, operation: Function2<Element, R, R>): R

    fun <R> foldOut(initial: R, operation: Function2<R, Element, R>): R

    fun then(other: Modifier2): Modifier2 = this combineModifiers other

    // The empty modifier: folds return the initial value and chaining yields the other modifier.
    companion object : Modifier2 {
        override fun any(predicate: Function1<Element, Boolean>): Boolean = false

        override fun <R> foldIn(initial: R, operation: Function2<Element, R, R>): R = initial

        override fun <R> foldOut(initial: R, operation: Function2<R, Element, R>): R = initial

        /**
         * Chaining from the empty modifier returns the other modifier directly, so no wrapper is
         * created.
         */
        override fun then(other: Modifier2): Modifier2 = other

        override fun toString() = "Modifier"
    }

}
