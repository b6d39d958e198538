package domain

import java.io.File

/**
 * Uploads the given image files to an existing order.
 */
interface UploadImageArrayRepository {
    /**
     * All files go to one order, which must already exist.
     */
    suspend fun uploadImage(images: List<File>, orderId: String)
}
