package app.lazylist

import n1.z_2

/**
 * Class to store measured info of the item
 */
internal class PlaceableItem(
    val placeable: z_2,
    val key: Any?
)
