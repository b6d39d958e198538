package work.connect.w.feature.role.specialist.service_settings.domain.repository

/**
 * Removes the images with the given ids from a service.
 */
interface DeleteServiceImageRepository {
    /**
     * Every id in id is removed from the one service named by serviceId.
     */
    suspend fun deleteImages(
        id: List<String>,
        serviceId: String,
    )
}
