/*
 * Suspending contract whose provide call yields a DeleteUserAccountEntity.
 */
package app.callbacks

import app.entity.DeleteUserAccountEntity

interface SuspendItemProvider {
    suspend fun provide(): DeleteUserAccountEntity
}
