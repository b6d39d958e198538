package advertising

import device.DeviceIdProvider

/**
 * The advertising id of the device, used as its device id.
 */
interface AdvertisingTokenProvider : DeviceIdProvider
