package device

import android.content.Context

/**
 * Gives the id of this device, or null when it can't be read.
 */
interface DeviceIdProvider {
    /**
     * Takes a Context for the read; callers must handle a null result.
     */
    suspend fun load(context: Context): DeviceId?
}
