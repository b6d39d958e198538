package app.lazylist

import androidx.compose.ui.layout.Placeable as z_2

/**
 * Class to store measured info of the item
 */
internal class PlaceableItem(
    val placeable: z_2,
    val key: Any?
)
