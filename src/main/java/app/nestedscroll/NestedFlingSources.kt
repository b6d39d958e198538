/*
 * Provides noOpSource, one shared NestedFlingSource whose four callbacks ignore their arguments
 * and always return PackedVelocity.Zero or PackedOffset.Zero, whatever the inputs or scroll
 * source.
 */
package app.nestedscroll

import app.geometry.PackedOffset
import app.motion.PackedVelocity

object NestedFlingSources {
    val noOpSource: NestedFlingSource = object : NestedFlingSource {
        override suspend fun onPreFling(
            available: PackedVelocity
        ): PackedVelocity = PackedVelocity.Zero
        override suspend fun onPostFling(
            consumed: PackedVelocity,
            available: PackedVelocity
        ): PackedVelocity = PackedVelocity.Zero
        override fun onPreScroll(
            available: PackedOffset,
            source: NestedScrollSource
        ): PackedOffset = PackedOffset.Zero
        override fun onPostScroll(
            consumed: PackedOffset,
            available: PackedOffset,
            source: NestedScrollSource
        ): PackedOffset = PackedOffset.Zero
    }
}
