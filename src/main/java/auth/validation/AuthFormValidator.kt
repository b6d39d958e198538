/*
 * Declares checks that each answer true or false for one form input, plus a suspending submit that
 * takes profile data, first and last name and an attachment and yields a Result2 of the user
 * session.
 */
package auth.validation

import app.entity.UserSessionEntity
import app.result2.Result2
import profile.Attachment
import profile.ProfileData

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
    ): Result2<UserSessionEntity>

}
