package app.imageregistry

import coil.ImageLoader

// Interface to access ImageLoader instance
interface ImageLoaderProvider {
    /**
     * Each call may return the same or a new instance; callers should not assume either.
     */
    fun getImageLoader(): ImageLoader
}
