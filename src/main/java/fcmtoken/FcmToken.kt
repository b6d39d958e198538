package fcmtoken

/**
 * The Firebase Cloud Messaging registration token of this install.
 */
data class FcmToken(val value: String)
