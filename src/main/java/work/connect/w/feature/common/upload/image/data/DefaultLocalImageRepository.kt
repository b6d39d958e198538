/*
 * Copies an optional input stream into a new temporary file under path/subDir on the IO dispatcher
 * and returns that file.
 */
package work.connect.w.feature.common.upload.image.data

import imagedata.LocalImageRepository
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultLocalImageRepository : LocalImageRepository {

    override suspend fun localImage(
        input: InputStream?,
        extension: String,
        path: String,
        subDir: String
    ): File = withContext(Dispatchers.IO) {
        val dir = File(path, subDir)

        // The result of mkdirs is ignored, and createTempFile throws if the directory still does
        // not exist.
        dir.mkdirs()

        // The timestamp prefix plus createTempFile's random part keeps names distinct, and
        // extension "jpg" gives a name ending in ".jpg".
        val resultFile = File.createTempFile(
            "IMAGE_TMP_${System.currentTimeMillis()}",
            ".$extension",
            dir
        )

        // copy
        val fileOut = FileOutputStream(resultFile)

        try {
            // The whole stream is buffered in memory first, with an initial capacity of the larger
            // of 8 KiB and available().
            fileOut.write(
                input?.let { stream ->
                    ByteArrayOutputStream(Math.max(8 * 1024, stream.available())).also { buffer ->
                        stream.copyTo(buffer)
                    }.toByteArray()
                }
            )
        } finally {
            // The output stream is flushed and closed even when copying throws.
            fileOut.flush()
            fileOut.close()
        }

        resultFile
    }

}
