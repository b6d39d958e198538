/*
 * Declares the index, offset and size every snapper item must expose, and prints them in toString.
 */
package app.snapper

abstract class SnapperLayoutItemInfo {
    abstract val index: Int
    abstract val offset: Int
    abstract val size: Int

    override fun toString(): String =
        "SnapperLayoutItemInfo(index=$index, offset=$offset, size=$size)"
}
