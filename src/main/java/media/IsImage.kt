package media

/**
 * Whether a file extension (without the dot, any case) is one of the image formats the chat shows.
 */
fun isImage(extension: String): Boolean =
    extension.lowercase() in setOf("jpg", "jpeg", "png", "webp", "gif", "bmp", "heic", "heif")
