package advertising

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import device.DeviceId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the Google advertising id, which blocks, so it runs on the IO dispatcher; null when Play
 * services can't give one.
 */
class DefaultAdvertisingTokenProvider : AdvertisingTokenProvider {
    override suspend fun load(context: Context): DeviceId? = withContext(Dispatchers.IO) {
        // runCatching turns any exception from the Play services call into null, and a null id
        // also yields null, so callers only check for null.
        runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context).id }
            .getOrNull()
            ?.let { DeviceId(it) }
    }
}
