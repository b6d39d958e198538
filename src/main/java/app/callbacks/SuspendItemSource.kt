/*
 * Suspending contract whose provide call yields a LogoutResponseEntity.
 */
package app.callbacks

import app.entity.LogoutResponseEntity

interface SuspendItemSource {
    suspend fun provide(): LogoutResponseEntity
}
