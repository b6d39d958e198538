package device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * The device id is the Android id of this device and app signing key; null when it can't be read.
 */
class DefaultDeviceIdProvider : DeviceIdProvider {
    /**
     * The HardwareIds lint is suppressed for ANDROID_ID; a null setting gives a null DeviceId.
     */
    @SuppressLint("HardwareIds")
    override suspend fun load(context: Context): DeviceId? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?.let { DeviceId(it) }
}
