/*
 * Adapts a Compose lazy list item to the snapper item type, reading index, offset and size from
 * the wrapped info on every access.
 */
package app.snapper

import androidx.compose.foundation.lazy.LazyListItemInfo as ListItemInfo

class LayoutItemInfoWrapper(
    val info: ListItemInfo
) : SnapperLayoutItemInfo() {

    override val index: Int get() = info.index
    override val offset: Int get() = info.offset
    override val size: Int get() = info.size
}
