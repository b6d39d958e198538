package image

import app.result2.Completion
import java.io.File

/**
 * Uploads the user's avatar: a picked file, or the URL of a default avatar; Error carries the failure.
 */
interface UploadImageUseCase {
    /**
     * Both arguments have defaults, so a caller passes only the file or only the url.
     */
    suspend fun upload(file: File? = null, url: String = ""): Completion
}
