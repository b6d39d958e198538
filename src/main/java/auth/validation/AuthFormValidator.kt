package auth.validation

import app.entity.AuthResultEntity
import app.result2.Result2
import registration.Attachment
import registration.ProfileData

/**
 * Field checks return true when the input is acceptable; submit sends the completed profile and
 * returns the auth result.
 */
interface AuthFormValidator {
    fun validateEmail(email: String): Boolean

    fun validatePhone(phone: String): Boolean

    fun validatePassword(password: String): Boolean

    fun validateCode(code: String): Boolean

    fun validateName(name: String): Boolean

    fun validateNickname(nickname: String): Boolean

    suspend fun submit(
        profileData: ProfileData,
        firstName: String,
        lastName: String,
        attachment: Attachment
    ): Result2<AuthResultEntity>

}
