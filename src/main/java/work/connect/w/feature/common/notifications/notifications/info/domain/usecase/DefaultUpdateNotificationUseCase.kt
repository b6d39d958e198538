/*
 * Wraps the repository's read-marking call so that a result becomes Result2.Success, and any
 * thrown exception is logged rather than rethrown.
 */
package work.connect.w.feature.common.notifications.notifications.info.domain.usecase

import app.notification.UpdateNotificationEntity
import logging.ErrorLogger
import app.search.remote.SearchRemoteSource
import app.result2.Result2
import app.remote4.UpdateNotificationUseCase

class DefaultUpdateNotificationUseCase(
    private val repository: SearchRemoteSource,
) : UpdateNotificationUseCase {

    override suspend fun updateNotification(notificationId: String): Result2<UpdateNotificationEntity> {
        return runCatching { repository.updateNotification(notificationId) }.fold(
            onSuccess = {
                Result2.Success(it)
            },
            onFailure = { ErrorLogger.error(System.out, "Error in foldResult:\n", it, it) }
        )
    }

}
