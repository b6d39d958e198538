package device

/**
 * An id of this device sent with sign-in requests.
 */
data class DeviceId(val value: String)
