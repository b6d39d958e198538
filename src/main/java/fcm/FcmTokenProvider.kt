package fcm

import android.content.Context
import fcmtoken.FcmToken

/**
 * Gives the FCM token of this install, or null when Firebase has none.
 */
interface FcmTokenProvider {
    /**
     * Null when Firebase has no token yet, so callers must handle a missing token.
     */
    suspend fun load(context: Context): FcmToken?
}
