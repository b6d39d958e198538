/*
 * Receives a MeasuredItemsProvider and the constraints value, and lays out its items.
 */
package app.lazylist

import w4.g_2

interface ItemLayoutCallback {
    fun layoutItems(provider: MeasuredItemsProvider, constraints: g_2)
}
