package imagedata

import java.io.File
import java.io.InputStream

/**
 * Copies a picked image into a new file under path/subDir.
 */
interface LocalImageRepository {
    /**
     * input may be null; the created File is returned directly, without a Result2.
     */
    suspend fun localImage(input: InputStream?, extension: String, path: String, subDir: String): File
}
