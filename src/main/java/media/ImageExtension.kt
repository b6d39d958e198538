package media

/**
 * Whether a file extension (without the dot, any case) names a picture format the app shows.
 */
fun String.isImageExtension(): Boolean = lowercase() in setOf("jpg", "jpeg", "png", "webp", "gif", "bmp", "heic")
