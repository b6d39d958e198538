/*
 * Chains two Modifier2 values so every query and fold sees outer's elements before inner's;
 * equality and hash depend on both halves.
 */
package ui.layout

/** Two modifiers chained: outer's elements come before inner's. */
class CombinedModifier(
    private val outer: Modifier2,
    private val inner: Modifier2,
) : Modifier2 {
    override fun any(predicate: Function1<Modifier2.Element, Boolean>): Boolean =
        outer.any(predicate) || inner.any(predicate)

    /**
     * Outer's result seeds inner's fold, so elements arrive left to right.
     */
    override fun <R> foldIn(initial: R, operation: Function2<Modifier2.Element, R, R>): R =
        inner.foldIn(outer.foldIn(initial, operation), operation)

    /**
     * Inner is folded first, so elements arrive right to left.
     */
    override fun <R> foldOut(initial: R, operation: Function2<R, Modifier2.Element, R>): R =
        outer.foldOut(inner.foldOut(initial, operation), operation)

    override fun equals(other: Any?): Boolean =
        other is CombinedModifier && outer == other.outer && inner == other.inner

    override fun hashCode(): Int = outer.hashCode() + 31 * inner.hashCode()

    /**
     * Elements a then b print as "[a, b]".
     */
    override fun toString(): String = "[" + foldIn("") { element, acc ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    } + "]"
}
