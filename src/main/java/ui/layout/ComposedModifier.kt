/*
 * A single modifier element that carries inspector info and stores a factory taking a Modifier2, a
 * Composer and an Int and returning a Modifier2. The factory is only held here and not called. The
 * folds and any treat this element as a one-item chain.
 */
package ui.layout

import androidx.compose.ui.platform.InspectorInfo as q0_2
import androidx.compose.ui.platform.InspectorValueInfo as r0_2
import composition.Composer

open class ComposedModifier(
    inspectorInfo: Function1<q0_2, Unit>,
    val factory: Function3<Modifier2, Composer, Int, Modifier2>
) : r0_2(inspectorInfo), Modifier2.Element {

    override fun any(predicate: Function1<Modifier2.Element, Boolean>): Boolean {
        return predicate(this)
    }

    override fun <R> foldIn(initial: R, operation: Function2<Modifier2.Element, R, R>): R {
        return operation(this, initial)
    }

    override fun <R> foldOut(initial: R, operation: Function2<R, Modifier2.Element, R>): R {
        return operation(initial, this)
    }

    /**
     * Chaining goes through combineModifiers, so chaining with the empty modifier returns this
     * element unchanged.
     */
    override fun then(other: Modifier2) = this combineModifiers other

}
