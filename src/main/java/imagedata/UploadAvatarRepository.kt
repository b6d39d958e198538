package imagedata

import java.io.File

/**
 * Sends the avatar to the server: the file when there is one, otherwise the URL.
 */
interface UploadAvatarRepository {
    /**
     * Unlike the use case, both arguments are required; pass null or an empty url explicitly.
     */
    suspend fun uploadImage(file: File?, url: String)
}
