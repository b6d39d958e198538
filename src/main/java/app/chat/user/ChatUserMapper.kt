/*
 * Builds a PartialSignUpRequest from profile data and an optional Firebase device id and token.
 * Subclasses choose the role through getUserRole, which toChatUser calls once for each request.
 * The class also implements SubmitRepository and keeps four of its constructor dependencies as
 * public properties.
 */
package app.chat.user

import profile.ProfileData
import app.request.PartialSignUpRequest
import app.submit.SubmitRepository
import app.text.StringSource
import app.validation8.PasswordValidator
import app.validation4.RegexStringValidator
import app.marker.StringSupplier as CustomerMapper
import gender.GenderEntityMapper
import phone.StringValidator
import app.validation5.StringValidator as StringValidator2
import work.connect.w.common_enum.data.role.UserRoleModel

abstract class ChatUserMapper(
    genderEntityMapper: GenderEntityMapper,
    val chatRepository: StringValidator,
    val userRepository: StringValidator2,
    val roleMapper: StringSource,
    val customerMapper: CustomerMapper,
    regexStringValidator: RegexStringValidator,
    passwordValidator: PasswordValidator,
) : SubmitRepository {

    /**
     * toChatUser reads this to fill the request's role, so each subclass fixes the role it signs
     * users up with.
     */
    abstract fun getUserRole(): UserRoleModel

    /**
     * Copies the names, city, district and both password fields as they are. A null device id or
     * token becomes an empty string, so a null firebaseToken gives an empty fcmToken and not a
     * null one.
     */
    fun toChatUser(
        userEntity: ProfileData,
        firebaseDeviceId: String?,
        firebaseToken: String?
    ): PartialSignUpRequest = PartialSignUpRequest(
        firstName = userEntity.firstName,
        lastName = userEntity.lastName,
        city = userEntity.city,
        district = userEntity.district,
        role = getUserRole(),
        deviceId = firebaseDeviceId.orEmpty(),
        fcmToken = firebaseToken.orEmpty(),
        createPassword = userEntity.createPassword,
        confirmPassword = userEntity.confirmPassword,
    )
}
