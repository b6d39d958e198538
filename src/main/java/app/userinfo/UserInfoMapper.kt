package app.userinfo

import app.phone.StringValidator
import app.text.StringSource
import app.user.mapping.UserMapper
import app.validation4.RegexStringValidator
import date.DateValidator
import gender.GenderEntityMapper
import name.NameFormatter
import password.PasswordValidator

/**
 * Passes all seven dependencies straight to UserMapper in the same order; reordering parameters
 * here would silently swap same-typed arguments.
 */
internal abstract class UserInfoMapper(
    genderMapper: GenderEntityMapper,
    nameFormatter: NameFormatter,
    phoneValidator: StringValidator,
    emailValidator: StringSource,
    birthdateValidator: DateValidator,
    surnameValidator: RegexStringValidator,
    cityValidator: PasswordValidator,
) : UserMapper(
    genderMapper,
    nameFormatter,
    phoneValidator,
    emailValidator,
    birthdateValidator,
    surnameValidator,
    cityValidator,
)
