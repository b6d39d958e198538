/*
 * Exposes a Flow of NotificationItemEntity values, and the function itself is not suspending.
 */
package sources

import kotlinx.coroutines.flow.Flow
import notification2.NotificationItemEntity

interface SessionProvider {
     fun observeSession(): Flow<NotificationItemEntity>
}
