package verification

/**
 * Which of the user's contacts and sign-in accounts are confirmed; each defaults to unconfirmed.
 */
data class AuthVerificationEntity(
    val phone: VerificationItemEntity = VerificationItemEntity(),
    val email: VerificationItemEntity = VerificationItemEntity(),
    val google: VerificationItemEntity = VerificationItemEntity(),
    val facebook: VerificationItemEntity = VerificationItemEntity()
)
