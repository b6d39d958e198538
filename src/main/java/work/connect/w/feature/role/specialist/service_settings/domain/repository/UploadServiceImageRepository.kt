package work.connect.w.feature.role.specialist.service_settings.domain.repository

import java.io.File

/**
 * Uploads the given image files to a service.
 */
interface UploadServiceImageRepository {
    /**
     * Every file in files goes to the one service named by serviceId.
     */
    suspend fun uploadImage(
        files: List<File>,
        serviceId: String
    )
}
