/*
 * Callback contract for nested scrolling and flinging: pre callbacks receive what is available,
 * post callbacks also receive what was consumed, and each returns a packed offset or velocity; the
 * fling callbacks suspend.
 */
package app.nestedscroll

import app.geometry.PackedOffset
import app.motion.PackedVelocity

interface NestedFlingSource {
    suspend fun onPreFling(
        available: PackedVelocity
    ): PackedVelocity

    suspend fun onPostFling(
        consumed: PackedVelocity,
        available: PackedVelocity
    ): PackedVelocity

    fun onPreScroll(
        available: PackedOffset,
        source: NestedScrollSource
    ): PackedOffset

    fun onPostScroll(
        consumed: PackedOffset,
        available: PackedOffset,
        source: NestedScrollSource
    ): PackedOffset

    /**
     * Zero-returning helpers; zeroOffset ignores its source.
     */
    object Defaults {
        fun zeroVelocity(): PackedVelocity = PackedVelocity.Zero
        fun zeroOffset(
            @Suppress("UNUSED_PARAMETER") source: NestedFlingSource
        ): PackedOffset = PackedOffset.Zero
    }
}
