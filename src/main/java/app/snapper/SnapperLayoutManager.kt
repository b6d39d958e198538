package app.snapper

import animation.DecayAnimation

/**
 * Indexes and offsets here share the units used by SnapperLayoutItemInfo.
 */
abstract class SnapperLayoutManager {

    abstract fun canScrollForward(): Boolean
    abstract fun canScrollBackward(): Boolean

    abstract fun getStartOffset(index: Int): Int

    abstract val firstVisibleItemIndex: Int
    abstract val lastVisibleItemIndex: Int

    /**
     * Null when no item is available to report.
     */
    abstract val layoutItemInfo: SnapperLayoutItemInfo?

    // Returns the index of the item to settle on after a fling.
    abstract fun findSnapPosition(
        velocity: Float,
        decayAnimation: DecayAnimation<Float>,
        decayOffset: Float
    ): Int

}
