package app.remote4

import app.notification.UpdateNotificationEntity
import app.result2.Result2

/**
 * Interface defining the contract for update notification use case operations.
 */
interface UpdateNotificationUseCase {
    /**
     * Loads order details for a specific order ID
     * @param orderId The ID of the order to load details for
     * @return Result containing UpdateNotificationEntity
     */
    suspend fun updateNotification(notificationId: String): Result2<UpdateNotificationEntity>
}
