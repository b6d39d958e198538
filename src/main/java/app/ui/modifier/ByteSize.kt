package app.ui.modifier

import android.graphics.Bitmap

/** The bytes a bitmap takes in memory (its allocation, which a reused bitmap may have larger than its pixels). */
fun byteSize(bitmap: Bitmap): Int =
    if (!bitmap.isRecycled) bitmap.allocationByteCount else bitmap.width * bitmap.height * 4
