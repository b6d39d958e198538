package app.theme2

import android.content.res.Resources
import androidx.compose.ui.graphics.vector.ImageVector
import java.lang.ref.WeakReference

/**
 * Holds image vectors weakly, keyed by theme and resource id.
 */
class ImageVectorCache {

    /**
     * Theme is part of the key, so the same id under two themes caches separately.
     */
    data class Key(
        val theme: Resources.Theme,
        val id: Int
    )

    data class ImageVectorEntry(
        val imageVector: ImageVector,
        val configFlags: Int
    )

    /**
     * Entries can be collected at any time, so a lookup must treat a cleared reference as a miss.
     */
    val cache = HashMap<Key, WeakReference<ImageVectorEntry>>()
}
