/*
 * Builds the sign-up request from entered profile data and provides the field checks the
 * validation repository declares. Each check forwards straight to one injected validator. While
 * filling the request, toUserModel reformats the birthday, converts the gender through the
 * injected mapper and asks the subclass for the role.
 */
package app.user.mapping

import app.request.SignUpRequest
import app.submit.ValidationRepository
import app.marker.StringSupplier
import app.text.StringSource
import gender.GenderEntityMapper
import app.validation8.PasswordValidator
import phone.StringValidator
import phone.models.PhoneModel
import profile.ProfileData
import app.validation4.RegexStringValidator
import work.connect.w.common_enum.data.role.UserRoleModel
import java.text.SimpleDateFormat

abstract class UserMapper(
    private val genderMapper: GenderEntityMapper,
    private val surnameValidator: StringValidator,
    private val cityValidator: app.validation5.StringValidator,
    private val nameFormatter: StringSource,
    private val phoneValidator: StringSupplier,
    private val emailValidator: RegexStringValidator,
    private val passwordValidator: PasswordValidator,
) : ValidationRepository {

    override fun isValidPhone(value: String): Boolean {
        return emailValidator.isValid(value)
    }

    override fun isValidEmail(value: String): Boolean {
        return passwordValidator.isValid(value)
    }

    override fun isValidName(value: String): Boolean {
        return surnameValidator.isValid(value)
    }

    override fun isValidAddress(value: String): Boolean {
        return cityValidator.isValid(value)
    }

    override fun isValidCode(value: String): Boolean {
        return nameFormatter.isValid(value)
    }

    override fun isValidUrl(value: String): Boolean {
        return passwordValidator.isValid(value)
    }

    /**
     * Copies most profile fields one to one. An empty email becomes null, and missing device or
     * Firebase tokens become empty strings instead of null.
     */
    fun toUserModel(
        userEntity: ProfileData,
        deviceToken: String?,
        firebaseToken: String?
    ): SignUpRequest {
        return SignUpRequest(
            firstName = userEntity.firstName,
            lastName = userEntity.lastName,
            address = userEntity.address,
            email = userEntity.email.ifEmpty { null },
            city = userEntity.city,
            district = userEntity.district,
            phone = PhoneModel(
                number = userEntity.phone.number,
                isoCode = userEntity.phone.isoCode
            ),
            // dd.MM.yyyy -> yyyy.MM.dd, empty when the date cannot be parsed
            birthday = try {
                // SimpleDateFormat is lenient by default, and parse reads only a leading match. So
                // "31.02.1990" gives "1990.03.03", and "05.06.1990 extra" gives "1990.06.05". Text
                // with no leading date throws, which yields the empty string.
                val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy").parse(userEntity.birthday)
                // Both formats use the default locale and time zone, so the parsed day is written
                // back unchanged. Fresh instances on each call keep formatter state from being
                // shared between calls.
                val newSimpleDateFormat = SimpleDateFormat("yyyy.MM.dd")
                newSimpleDateFormat.format(simpleDateFormat!!)
            } catch (_: Exception) {
                ""
            },
            createPassword = userEntity.createPassword,
            confirmPassword = userEntity.confirmPassword,
            gender = genderMapper.convert(userEntity.gender),
            role = getUserRole(),
            deviceId = deviceToken ?: "",
            fcmToken = firebaseToken ?: ""
        )
    }

    /**
     * Called once on each toUserModel call to fill the request's role field. Each subclass decides
     * which role it signs up.
     */
    abstract fun getUserRole(): UserRoleModel
}
