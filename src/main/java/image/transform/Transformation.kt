package image.transform

import android.graphics.Bitmap
import ui.size.Size

/**
 * An interface for transforming [Bitmap]s.
 */
interface Transformation {

    /**
     * A unique identifier for this transformation.
     *
     * This identifier should be the same between transformations that are functionally identical
     * but separate instances, e.g. two separate `CircleCropTransformation` instances.
     */
    val key: String

    /**
     * Returns the transformed bitmap; size is the size asked for, which an implementation may
     * ignore.
     */
    suspend fun transform(input: Bitmap, size: Size): Bitmap
}
