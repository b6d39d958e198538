package work.connect.w.feature.common.auth.data

/**
 * Whose phone an OTP code confirms: a user signing up, a signed-in user changing the phone, or a
 * deleted account being restored.
 */
enum class OtpCodeOwner { NewUser, ExistUser, DeletedUser }
