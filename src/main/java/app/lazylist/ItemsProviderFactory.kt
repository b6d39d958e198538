/*
 * A fun interface, so a lambda can build each MeasuredItemsProvider from a scope and constraints.
 */
package app.lazylist

import n1.q_2
import w4.g_2

internal fun interface ItemsProviderFactory {
    fun createItemsProvider(
        scope: q_2,
        constraints: g_2,
        constraintsPacked: Long
    ): MeasuredItemsProvider
}
