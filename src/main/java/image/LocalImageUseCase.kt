package image

import app.result2.Result2
import java.io.File
import java.io.InputStream

/**
 * Saves a picture from a stream into a local file, to be uploaded or shown.
 */
interface LocalImageUseCase {
    /**
     * stream may be null; the saved File or the failure comes back as Result2.
     */
    suspend fun localImage(
        stream: InputStream?,
        name: String,
        ext: String,
        dirPath: String
    ): Result2<File>
}
