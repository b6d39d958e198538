/*
 * Modifier element that carries a typed value under a SimpleHolder key.
 */
package ui.node

import ui.layout.Modifier2

interface KeyValueElement<T> : Modifier2.Element {

    val key: SimpleHolder<T>
    val value: T
}
