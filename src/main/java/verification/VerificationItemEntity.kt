package verification

/**
 * One verified contact or account: whether it is confirmed, and its value.
 */
data class VerificationItemEntity(
    val confirmed: Boolean = false,
    val value: String = ""
)
