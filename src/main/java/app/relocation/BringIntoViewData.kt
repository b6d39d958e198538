/*
 * Holds one bring-into-view registration: the requesting wrapper, the responder it reports to, and
 * its layout coordinates once they are known.
 */
package app.relocation

import androidx.compose.foundation.relocation.BringIntoViewResponder
import layout.LayoutCoordinates

class BringIntoViewData(
    val requester: TypedWrapper,
    var parent: BringIntoViewResponder = BringIntoViewResponder.c,
) {
    /**
     * Stays null until layout coordinates are attached, and hashes as 0 while null.
     */
    var layoutCoordinates: LayoutCoordinates? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BringIntoViewData) return false

        if (requester != other.requester) return false
        if (parent != other.parent) return false
        if (layoutCoordinates != other.layoutCoordinates) return false

        return true
    }

    /**
     * All three properties feed the hash, and parent and layoutCoordinates are mutable, so
     * changing them while the instance sits in a hashed collection leaves it under its old bucket.
     */
    override fun hashCode(): Int {
        var result = requester.hashCode()
        result = 31 * result + parent.hashCode()
        result = 31 * result + (layoutCoordinates?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BringIntoViewData(" +
            "bringRectangleOnScreenRequester=$requester" +
            ", parent=$parent" +
            ", layoutCoordinates=$layoutCoordinates" +
            ')'
    }
}
