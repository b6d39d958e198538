package app.snapper

import layout.ListItemInfo

class LayoutItemInfoWrapper(
    val info: ListItemInfo
) : SnapperLayoutItemInfo() {

    /**
     * Each property reads through to info on every access, so values follow the wrapped item.
     */
    override val index: Int get() = info.getIndex()
    override val offset: Int get() = info.offset()
    override val size: Int get() = info.size()
}
