/*
 * Exposes its list of ItemInfo entries while also being a p and a Density.
 */
package app.lazylist

import n1.p

interface MeasuredItemsProvider : p, Density {
    val items: List<ItemInfo>
}
